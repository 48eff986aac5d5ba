// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit;

public enum ChatColor {
    RED('c'), GOLD('6');

    private final char code;

    ChatColor(char code) { this.code = code; }

    @Override
    public String toString() { return "\u00a7" + code; }
}
