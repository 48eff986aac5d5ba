// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit;

import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Static calls, answered by the stand-in server that is running. */
public final class Bukkit {

    static Server server;

    public static Server getServer() { return server; }
    public static PluginManager getPluginManager() { return server.pluginManager; }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    /**
     * The name must match exactly, case included; Bukkit's getPlayer also accepts other letter
     * case or a name prefix.
     */
    public static Player getPlayer(String name) { return server.players.get(name); }
    public static List<World> getWorlds() { return server.worlds; }
    public static ConsoleCommandSender getConsoleSender() { return server.console; }

    public static World getWorld(String name) {
        for (World world : server.worlds) if (world.getName().equals(name)) return world;
        return null;
    }
}
