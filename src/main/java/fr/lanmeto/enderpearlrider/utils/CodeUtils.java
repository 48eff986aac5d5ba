/*
 * Sends a message prefixed with the plugin tag to the server console sender; the multi-world setup
 * uses it for its log lines.
 */
package fr.lanmeto.enderpearlrider.utils;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class CodeUtils {

    public static void logToConsole(String message) {
        ConsoleCommandSender console = Bukkit.getConsoleSender();
        console.sendMessage("[EnderPearlRider] " + message);
    }

}
