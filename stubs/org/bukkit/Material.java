// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit;

public enum Material { AIR, ENDER_PEARL, WATER, STATIONARY_WATER }
