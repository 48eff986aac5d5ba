// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * Holds a plug-in's data folder, a name-prefixed logger that prints through the server, and its
 * config.yml.
 */
public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private FileConfiguration config;
    private final Logger logger = Logger.getAnonymousLogger();

    /** Called by the server that loads the plug-in, before onEnable(). */
    public void init(final String name, File dataFolder) {
        this.dataFolder = dataFolder;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) { Bukkit.getServer().print("[" + name + "] " + record.getMessage()); }
            public void flush() { }
            public void close() { }
        });
    }

    public abstract void onEnable();

    public Logger getLogger() { return logger; }
    public File getDataFolder() { return dataFolder; }
    public Command getCommand(String name) { return Bukkit.getServer().getPluginCommand(name); }

    /** Read on the first call, then kept. */
    public FileConfiguration getConfig() {
        // Only the data folder's file is read here, while Bukkit also sets the jar's config.yml as
        // defaults.
        if (config == null) config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        return config;
    }

    /** Copies the jar's config.yml into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) return;
        dataFolder.mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
