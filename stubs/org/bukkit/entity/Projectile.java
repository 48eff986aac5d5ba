// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.util.Vector;

/**
 * Keeps the Player who launched it and sets its starting velocity; here the shooter is never null,
 * unlike Bukkit, where a projectile may have none.
 */
public class Projectile extends Entity {

    private final Player shooter;

    public Projectile(Player shooter, Vector velocity) {
        super(shooter.getWorld());
        this.shooter = shooter;
        setVelocity(velocity);
    }

    public Player getShooter() { return shooter; }
}
