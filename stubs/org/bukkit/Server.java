// Stand-in for a Minecraft server: loads the plug-in from plugin.yml as a server does, and plays
// players, the console and ticks from console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;
import org.yaml.snakeyaml.Yaml;

public class Server {

    final List<World> worlds = new ArrayList<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final PluginManager pluginManager = new PluginManager();
    final ConsoleCommandSender console = new ConsoleCommandSender();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Command> commands = new HashMap<>();
    private final PrintStream out;

    /** Loads the worlds, then the plug-in that plugin.yml names, its data folder under folder. */
    public Server(File folder, PrintStream out) throws Exception {
        this.out = out;
        // Each new Server replaces the static one, and the tests rely on that; Bukkit's setServer
        // refuses a second server.
        Bukkit.server = this;
        for (String name : new String[] {"world", "world_nether", "world_the_end"}) worlds.add(new World(name));
        Map<String, Object> description;
        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) commands.put((String) command, new Command());
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(name, new File(folder, "plugins/" + name));
        // Only onEnable is called here; a Bukkit server calls onLoad first.
        plugin.onEnable();
    }

    public BukkitScheduler getScheduler() { return scheduler; }
    public Command getPluginCommand(String name) { return commands.get(name); }
    public void print(String line) { out.println(line); }

    /** Runs one console line; a line that is wrong prints what is wrong. */
    public void run(String line) {
        String[] args = line.trim().split("\\s+");
        try {
            switch (args[0]) {
                case "join":
                    World world = Bukkit.getWorld(args[2]);
                    if (world == null) throw new IllegalArgumentException("unknown world: " + args[2]);
                    players.put(args[1], new Player(args[1], world, new HashSet<>(Arrays.asList(args).subList(3, args.length))));
                    break;
                case "as":
                    dispatch(player(args[1]), Arrays.copyOfRange(args, 2, args.length));
                    break;
                case "hold":
                    player(args[1]).getInventory().setHeldItemSlot(Integer.parseInt(args[2]));
                    break;
                case "throw":
                    throwHeld(player(args[1]), new Vector(Double.parseDouble(args[2]), Double.parseDouble(args[3]), Double.parseDouble(args[4])));
                    break;
                case "kick":
                    String reason = String.join(" ", Arrays.copyOfRange(args, 2, args.length));
                    if (!call(new PlayerKickEvent(player(args[1]), reason)).isCancelled()) players.remove(args[1]);
                    break;
                case "fall":
                    call(new EntityDamageEvent(player(args[1]), EntityDamageEvent.DamageCause.FALL));
                    break;
                case "teleport":
                    call(new PlayerTeleportEvent(player(args[1]), PlayerTeleportEvent.TeleportCause.valueOf(args[2])));
                    break;
                case "move":
                    Player mover = player(args[1]);
                    mover.getLocation().getBlock().setType(Material.valueOf(args[2]));
                    call(new PlayerMoveEvent(mover));
                    break;
                case "tick":
                    for (int i = Integer.parseInt(args[1]); i > 0; i--) scheduler.tick();
                    break;
                case "show":
                    show(player(args[1]));
                    break;
                default:
                    dispatch(console, args);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            print("error: missing argument in '" + line + "'");
        } catch (RuntimeException e) {
            print("error: " + e.getMessage());
        }
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException("unknown player: " + name);
        return player;
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = commands.get(words[0]);
        if (command == null) throw new IllegalArgumentException("unknown command: " + words[0]);
        // The result is ignored and no plugin.yml permission is checked; Bukkit tests that
        // permission first and prints the usage when the result is false.
        command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private Event call(Event event) {
        pluginManager.callEvent(event);
        print(event.getClass().getSimpleName() + " cancelled: " + event.isCancelled());
        return event;
    }

    /** A right click in the air; a held ender pearl is launched and used up. */
    private void throwHeld(Player player, Vector velocity) {
        PlayerInventory inventory = player.getInventory();
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, held));
        if (held != null && held.getType() == Material.ENDER_PEARL
                && !call(new ProjectileLaunchEvent(new EnderPearl(player, velocity))).isCancelled()) {
            held.setAmount(held.getAmount() - 1);
            if (held.getAmount() == 0) inventory.setItem(inventory.getHeldItemSlot(), null);
        }
    }

    private void show(Player player) {
        print(player.getName() + " in " + player.getWorld().getName() + ", velocity " + player.getVelocity() + ", passenger " + player.getPassenger());
        for (int i = 0; i < PlayerInventory.SIZE; i++) {
            ItemStack item = player.getInventory().getItem(i);
            if (item != null) print("  slot " + i + ": " + item.getAmount() + " " + item.getType() + " " + item.getItemMeta().getDisplayName() + " " + item.getItemMeta().getLore());
        }
    }

    /** The console: the working directory is the server's folder. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) if (!line.trim().isEmpty()) server.run(line);
    }
}
