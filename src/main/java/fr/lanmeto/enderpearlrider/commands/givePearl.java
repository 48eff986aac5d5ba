/*
 * Handles the genderpearl command, which gives a named ender pearl to an online player; an amount
 * of 0 appends the unlimited suffix to the item name instead of setting a stack size. Players need
 * the enderpearlrider.admin permission and receive the pearl through addItem. Any other sender,
 * such as the console, skips the permission check and places the pearl directly in the configured
 * hotbar slot. Both paths share the static item in PlayerUtils, which is rebuilt before each use.
 */
package fr.lanmeto.enderpearlrider.commands;

import fr.lanmeto.enderpearlrider.utils.Lang;
import fr.lanmeto.enderpearlrider.utils.PlayerUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

public class givePearl implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player player = (Player)sender;
            if(player.hasPermission("enderpearlrider.admin")) {
                // Exactly two arguments are expected, a player name then an amount; any other
                // count answers with the usage text.
                if(args.length == 2) {
                    try {
                        Bukkit.getPlayer(args[0]);
                    } catch (Exception e1) {
                        sender.sendMessage(ChatColor.RED + Lang.fakePlayer);
                        return true;
                    }

                    // Bukkit.getPlayer returns null when no online player matches the name, and
                    // that case is reported as an unknown player.
                    Player target = Bukkit.getPlayer(args[0]);
                    if(target == null) {
                        sender.sendMessage(ChatColor.RED + Lang.fakePlayer);
                        return true;
                    }

                    // A non-numeric amount such as "abc" makes parseInt throw, so the sender gets
                    // the number prompt and nothing is given.
                    try {
                        Integer.parseInt(args[1]);
                    } catch(Exception e1) {
                        sender.sendMessage(ChatColor.RED + Lang.insertNomber);
                        return true;
                    }

                    int nomber = Integer.parseInt(args[1]);

                    // Rebuilding the shared item here drops the amount and name suffix left by an
                    // earlier call, so giving 0 twice does not stack the suffix and a later
                    // numeric give is not shown as unlimited.
                    PlayerUtils.load();

                    if(nomber == 0) {
                        sender.sendMessage(ChatColor.GOLD +  "EnderPearl: illimity ammo !");

                        ItemMeta enderMeta = PlayerUtils.enderpearl.getItemMeta();
                        enderMeta.setDisplayName(PlayerUtils.enderpearl.getItemMeta().getDisplayName() +" §c"+ Lang.illimity);
                        PlayerUtils.enderpearl.setItemMeta(enderMeta);
                    } else {
                        // For example, an amount of 16 sets the stack to 16 pearls before it is
                        // handed over.
                        PlayerUtils.enderpearl.setAmount(nomber);
                    }

                    target.getInventory().addItem(PlayerUtils.enderpearl);

                    player.sendMessage(ChatColor.GOLD + Lang.itemGive);

                } else {
                    sender.sendMessage(ChatColor.RED + Lang.help);
                }
            } else {
                player.sendMessage(ChatColor.RED + Lang.noPerm);
            }
        } else {
            if(args.length == 2) {
                try {
                    Bukkit.getPlayer(args[0]);
                } catch (Exception e1) {
                    sender.sendMessage(ChatColor.RED + Lang.fakePlayer);
                    return true;
                }

                Player target = Bukkit.getPlayer(args[0]);
                if(target == null) {
                    sender.sendMessage(ChatColor.RED + Lang.fakePlayer);
                    return true;
                }

                try {
                    Integer.parseInt(args[1]);
                } catch(Exception e1) {
                    sender.sendMessage(ChatColor.RED + Lang.insertNomber);
                    return true;
                }

                int nomber = Integer.parseInt(args[1]);

                PlayerUtils.load();

                if(nomber == 0) {
                    sender.sendMessage(ChatColor.GOLD +  "EnderPearl: illimity ammo !");

                    ItemMeta enderMeta = PlayerUtils.enderpearl.getItemMeta();
                    enderMeta.setDisplayName(PlayerUtils.enderpearl.getItemMeta().getDisplayName() +" §c"+ Lang.illimity);
                    PlayerUtils.enderpearl.setItemMeta(enderMeta);

                } else {
                    PlayerUtils.enderpearl.setAmount(nomber);
                }

                // Unlike the player path, this overwrites whatever sits in the slot read from
                // ActionBarSlot and sends no confirmation for a non-zero amount.
                target.getInventory().setItem(PlayerUtils.actionBarSlot ,PlayerUtils.enderpearl);

            } else {
                sender.sendMessage(ChatColor.RED + Lang.help);
            }
        }
        return true;
    }
}
