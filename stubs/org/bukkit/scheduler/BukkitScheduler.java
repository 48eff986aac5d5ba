// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private final List<Runnable> tasks = new ArrayList<>();
    private final List<Long> dueTicks = new ArrayList<>();
    private long currentTick;

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.add(task);
        dueTicks.add(currentTick + delay);
    }

    /** One tick passes: the tasks that fall due run. */
    public void tick() {
        currentTick++;
        for (int i = 0; i < tasks.size(); i++) {
            if (dueTicks.get(i) <= currentTick) {
                dueTicks.remove(i);
                tasks.remove(i--).run();
            }
        }
    }
}
