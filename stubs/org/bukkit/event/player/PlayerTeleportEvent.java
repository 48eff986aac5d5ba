// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerTeleportEvent extends PlayerEvent {

    /**
     * Only two causes exist here; Bukkit has more.
     */
    public enum TeleportCause { ENDER_PEARL, COMMAND }

    private final TeleportCause cause;

    public PlayerTeleportEvent(Player player, TeleportCause cause) {
        super(player);
        this.cause = cause;
    }

    public TeleportCause getCause() { return cause; }
}
