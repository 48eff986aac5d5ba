// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) { this.name = name; }
    public String getName() { return name; }
}
