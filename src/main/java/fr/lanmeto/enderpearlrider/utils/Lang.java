/*
 * Holds the plugin's texts and item settings as static fields, which loadLang fills from the
 * loaded configuration. Item names and lore have their ampersand colour codes turned into
 * section-sign formatting codes. The command messages are chosen in English or French from
 * langage, which Main sets beforehand.
 */
package fr.lanmeto.enderpearlrider.utils;

import fr.lanmeto.enderpearlrider.Main;

import org.bukkit.configuration.file.FileConfiguration;

public class Lang {

    public static String enderPearlName, enderPearlLore, langage, fakePlayer, insertNomber, help, itemGive, noPerm, world, illimity, msg_cooldown;
    public static boolean english, cooldown;
    public static int cooldown_time;

    public static void loadLang() {
        FileConfiguration config= Main.plugin.getConfig();

        //Item
        enderPearlName = config.getString("EnderPearlName").replace("&", "§");
        enderPearlLore = config.getString("EnderPearlLore").replace("&", "§");
        illimity = config.getString("IllimityEnderPearlName").replace("&", "§");

        //MultiWorld
        world = config.getString("World");

        //Cooldown
        if(config.getBoolean("Cooldown")) {
            cooldown = true;
            cooldown_time = config.getInt("CooldownTime");
        } else {
            cooldown = false;
        }

        // Any value other than EN or FR assigns none of these messages.
        if(langage.equals("EN")) {
            fakePlayer = "The player is not connected !"; // EN
            insertNomber = "You need insert a number !"; // EN
            help = "/genderpearl <player> <amount [0 for illimity]>"; // EN
            itemGive = "Item give successful !"; // EN
            noPerm = "You don't have the permission for purchase this command !"; //EN
            msg_cooldown = "Don't spam the enderpearls !";
        } else if(langage.equals("FR")) {
            fakePlayer = "Le joueur n'est pas connecté !"; // FR
            insertNomber = "Vous devez inserer un nombre !"; //FR
            help = "/genderpearl <joueur> <nombre [0 pour illimité]>"; //FR
            itemGive = "Item give avec succes !"; //FR
            noPerm = "Vous n'avez pas la permission d'éxecuter cette commande"; //FR
            msg_cooldown = "Merci de ne pas spam les enderpearls !"; //FR
        }
    }

}
