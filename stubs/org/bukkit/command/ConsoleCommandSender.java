// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

    @Override
    public void sendMessage(String message) { Bukkit.getServer().print(message); }
}
