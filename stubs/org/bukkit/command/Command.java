// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.command;

/** A command that plugin.yml declares; the server hands its lines to the executor set on it. */
public class Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }
    public CommandExecutor getExecutor() { return executor; }
}
