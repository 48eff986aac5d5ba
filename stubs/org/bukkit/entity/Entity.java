// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

    private final World world;
    private final Location location = new Location();
    private Vector velocity = new Vector(0, 0, 0);
    private Entity passenger, vehicle;

    public Entity(World world) { this.world = world; }
    public World getWorld() { return world; }
    /**
     * Each entity has one Location and Block, returned on every call; Bukkit gives a new Location,
     * and its block belongs to the world.
     */
    public Location getLocation() { return location; }
    public Vector getVelocity() { return velocity.clone(); }
    public void setVelocity(Vector velocity) { this.velocity = velocity.clone(); }
    public Entity getPassenger() { return passenger; }

    public boolean setPassenger(Entity passenger) {
        eject();
        this.passenger = passenger;
        passenger.vehicle = this;
        return true;
    }

    /** Drops this entity's own passenger. */
    public boolean eject() {
        if (passenger == null) return false;
        passenger.vehicle = null;
        passenger = null;
        return true;
    }

    /** Out of the world, so it rides nothing any more. */
    public void remove() { if (vehicle != null) vehicle.eject(); }

    @Override
    public String toString() { return getClass().getSimpleName(); }
}
