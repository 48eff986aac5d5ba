// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

/** Where an entity stands: here only the block it stands in. */
public class Location {

    private final Block block = new Block();

    public Block getBlock() { return block; }
}
