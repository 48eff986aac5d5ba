/*
 * Keeps shared player-side state and helpers: the template pearl item built from Lang's name and
 * lore, the zero-based hotbar slot and multi-world settings read from the configuration, and a
 * scheduled task that ends a player's cooldown. loadConfig reads the slot and the world list. load
 * builds the item and must run after Lang.loadLang. addCooldown depends on Lang.cooldown_time and
 * on PlayerListener.onCooldown.
 */
package fr.lanmeto.enderpearlrider.utils;

import fr.lanmeto.enderpearlrider.Main;
import fr.lanmeto.enderpearlrider.listeners.PlayerListener;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerUtils {

    public static ItemStack enderpearl;
    public static int actionBarSlot;
    public static boolean multiWorld;
    public static ArrayList<String> world = new ArrayList<>();

    /**
     * Creates a new stack on each call, so callers that changed the amount or name of the previous
     * one start from a fresh single pearl.
     */
    public static void load() {
        enderpearl = new ItemStack(Material.ENDER_PEARL);
        ItemMeta itemMeta = enderpearl.getItemMeta();
        itemMeta.setDisplayName(Lang.enderPearlName);
        List<String> lore = new ArrayList<>();
        lore.add(Lang.enderPearlLore);
        itemMeta.setLore(lore);
        enderpearl.setItemMeta(itemMeta);
    }

    public static void addCooldown(String playerName) {
        // The delay is in server ticks at 20 per second, so a CooldownTime of 3 removes the name
        // after 60 ticks.
        Bukkit.getScheduler().runTaskLater(Main.plugin, new Runnable() {
            @Override
            public void run() {
                PlayerListener.onCooldown.remove(playerName);
            }
        }, Lang.cooldown_time * 20L);
    }

    public static void checkMultiWorld() {
        FileConfiguration config = Main.plugin.getConfig();

        if(config.getBoolean("MultiWorld")) {
            multiWorld = true;
            CodeUtils.logToConsole("MultiWorld enabled");
            getWorlds(config);
        } else {
            multiWorld = false;
            CodeUtils.logToConsole("MultiWorld disabled");
        }
    }

    public static void getWorlds(FileConfiguration config) {
        if(config.getStringList("WorldList") != null) {
            List<String> list = config.getStringList("WorldList");

            for (int i = 0; i < list.size(); i++) {
                // getWorld returns null for an unknown name, which the loaded world list never
                // contains, so that name is logged as invalid; valid names are appended without
                // clearing earlier entries.
                if(Bukkit.getWorlds().contains(Bukkit.getWorld(list.get(i)))) {
                    world.add(list.get(i));
                    CodeUtils.logToConsole("World '" + list.get(i) + "' added!");
                } else {
                    CodeUtils.logToConsole("Error: Invalid World --> " + list.get(i));
                }
            }

        } else {
            CodeUtils.logToConsole("Error: No world set in config.yml");
        }
    }

    public static void checkPassenger(Player player) {
        if(player.getPassenger() != null) {
            // The passenger reference is kept before ejecting so it can still be removed once it
            // no longer rides the player.
            Entity passenger = player.getPassenger();
            player.getPassenger().eject();
            passenger.remove();
        }
    }

    public static void loadConfig() {
        FileConfiguration config =Main.plugin.getConfig();
        // The configured slot is counted from 1, so an ActionBarSlot of 1 becomes inventory index
        // 0, the first hotbar slot.
        actionBarSlot = config.getInt("ActionBarSlot") -1;
        checkMultiWorld();
    }
}
