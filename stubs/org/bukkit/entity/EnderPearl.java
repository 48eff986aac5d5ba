// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class EnderPearl extends Projectile {

    public EnderPearl(Player shooter, Vector velocity) { super(shooter, velocity); }
}
