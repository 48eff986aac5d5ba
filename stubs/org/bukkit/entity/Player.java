// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, World world, Set<String> permissions) {
        super(world);
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    /**
     * Only names listed at join count here; Bukkit also grants ops and permission defaults.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public PlayerInventory getInventory() { return inventory; }

    @Override
    public void sendMessage(String message) { Bukkit.getServer().print(name + " <- " + message); }
}
