// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    File getDataFolder();

    FileConfiguration getConfig();
}
