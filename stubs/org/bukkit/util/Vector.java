// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.util;

public class Vector {

    private double x, y, z;

    public Vector(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

    /** Scales this vector in place. */
    public Vector multiply(double factor) {
        x *= factor; y *= factor; z *= factor;
        return this;
    }

    @Override
    public Vector clone() { return new Vector(x, y, z); }

    @Override
    public String toString() { return x + "," + y + "," + z; }
}
