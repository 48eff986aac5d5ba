/*
 * Enables the plugin by publishing itself in a static field and making sure config.yml holds the
 * current keys. It then fills the static settings in Lang and PlayerUtils before registering the
 * listener and the genderpearl command. The order matters: Main.plugin must be set before the
 * helpers read the configuration through it, Lang.langage must be set before Lang.loadLang
 * branches on it, and Lang must be loaded before PlayerUtils.load copies its name and lore into
 * the pearl item.
 */
package fr.lanmeto.enderpearlrider;

import fr.lanmeto.enderpearlrider.commands.givePearl;
import fr.lanmeto.enderpearlrider.listeners.PlayerListener;
import fr.lanmeto.enderpearlrider.utils.Lang;
import fr.lanmeto.enderpearlrider.utils.PlayerUtils;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    /**
     * Set once in onEnable; Lang and PlayerUtils reach the configuration and the scheduler through
     * it.
     */
    public static Plugin plugin;

    @Override
    public void onEnable() {
        getLogger().info("Loading plugin...");

        plugin = this;

        saveDefaultConfig();

        FileConfiguration config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));

        // A file lacking the Cooldown key is treated as an older layout: it is kept as
        // config_old.yml, replacing any earlier backup, and fresh defaults are written in its
        // place.
        if(!config.contains("Cooldown")) {
            getLogger().info("Config is outdated!");
            File configFile = new File(plugin.getDataFolder(), "config.yml");
            File oldConfigFile = new File(plugin.getDataFolder(), "config_old.yml");

            if(oldConfigFile.exists()) oldConfigFile.delete();

            configFile.renameTo(oldConfigFile);

            saveDefaultConfig();
        } else {
            getLogger().info("Config is up to date !");
        }

        PlayerUtils.loadConfig();

        getLogger().info("Loading Lang...");
        Lang.langage = getConfig().getString("Lang");
        if(Lang.langage.equals("EN")) getLogger().info("Langage selected: English");
        else if(Lang.langage.equals("FR")) getLogger().info("Langage selected: Francais");
        else getLogger().info("Langage selected: error ! (" + Lang.langage + ")");

        Lang.loadLang();

        PlayerUtils.load();
        getLogger().info("Configuration loaded !");

        //Events
        getLogger().info("Loading Listeners...");
        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);

        getLogger().info("Loading Commands");
        getCommand("genderpearl").setExecutor(new givePearl());

        getLogger().info("Plugin ready !");

    }

}
