// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.inventory;

public class PlayerInventory {

    public static final int SIZE = 36;

    private final ItemStack[] slots = new ItemStack[SIZE];
    private int heldItemSlot;

    public ItemStack getItem(int index) { return slots[index]; }
    public void setItem(int index, ItemStack item) { slots[index] = item == null ? null : item.clone(); }

    /** A copy of each stack goes to the first empty slot. */
    public void addItem(ItemStack... items) {
        // Unlike Bukkit, never merges with a like stack; with no empty slot the item is lost.
        for (ItemStack item : items) {
            for (int i = 0; i < SIZE; i++) {
                if (slots[i] == null) {
                    slots[i] = item.clone();
                    break;
                }
            }
        }
    }

    public int getHeldItemSlot() { return heldItemSlot; }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot >= SIZE) throw new IllegalArgumentException("slot must be 0 to 35");
        heldItemSlot = slot;
    }
}
