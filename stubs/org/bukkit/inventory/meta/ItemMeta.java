// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {

    private String displayName;
    private List<String> lore;

    public ItemMeta copy() {
        ItemMeta copy = new ItemMeta();
        copy.displayName = displayName;
        copy.lore = lore;
        return copy;
    }

    public boolean hasDisplayName() { return displayName != null; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String displayName) { this.displayName = displayName; }
    /**
     * Gives back the stored list itself; Bukkit's getLore returns a copy.
     */
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }
}
