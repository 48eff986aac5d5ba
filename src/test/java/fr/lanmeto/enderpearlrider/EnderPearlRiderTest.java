/*
 * Each test starts a Server on a new temporary folder, sometimes after writing a config.yml there,
 * then feeds it console lines and checks what they print. start has to come before run, because
 * run uses the server that start makes. The plug-in's PlayerUtils.world and
 * PlayerListener.onCooldown are static and would outlive a server, so start empties both first.
 * All printing goes into one buffer that start and run reset, so each returns only what its own
 * calls printed.
 */
package fr.lanmeto.enderpearlrider;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.lanmeto.enderpearlrider.listeners.PlayerListener;
import fr.lanmeto.enderpearlrider.utils.PlayerUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plug-in through the stand-in server, as its console would. */
class EnderPearlRiderTest {

    /**
     * JUnit gives each test a new empty directory, so no config.yml carries over from one test to
     * another.
     */
    @TempDir
    Path folder;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Server server;

    private static String read(Path file) throws Exception {
        return new String(Files.readAllBytes(file), UTF_8);
    }

    /** Starts the server; each "Key: value" setting takes the place of its line in the default config.yml. */
    private String start(String... settings) throws Exception {
        Path config = folder.resolve("plugins/EnderPearlRider/config.yml");
        // With no settings nothing is written, so the plug-in finds either no file or whatever the
        // test already left there.
        if (settings.length > 0) {
            String text = read(Paths.get("src/main/resources/config.yml"));
            // (?m) lets ^ and $ match at every line, so only the first line that starts with the
            // key is replaced. For "WorldList: [world_nether, nowhere]" the key is WorldList. A
            // key that has no line in the defaults changes nothing.
            for (String setting : settings) text = text.replaceFirst("(?m)^" + setting.split(":")[0] + ":.*$", setting);
            Files.createDirectories(config.getParent());
            Files.write(config, text.getBytes(UTF_8));
        }
        PlayerUtils.world.clear();
        PlayerListener.onCooldown.clear();
        output.reset();
        server = new Server(folder.toFile(), new PrintStream(output, true, "UTF-8"));
        return output.toString("UTF-8");
    }

    /** Runs console lines and gives what they printed. */
    private String run(String... lines) throws Exception {
        output.reset();
        // Server.run prints the error for a bad line instead of throwing, so the error shows up in
        // the returned text.
        for (String line : lines) server.run(line);
        return output.toString("UTF-8");
    }

    @Test
    void startUpWritesTheDefaultConfigAndReplacesAnOutdatedOne() throws Exception {
        String defaults = read(Paths.get("src/main/resources/config.yml"));
        Path config = folder.resolve("plugins/EnderPearlRider/config.yml");
        assertTrue(start().contains("[EnderPearlRider] Langage selected: English"));
        assertEquals(defaults, read(config));

        // A file that holds only Lang counts as outdated. Its text moves to config_old.yml and the
        // defaults take its place, so English is selected even though the file asked for FR.
        Files.write(config, "Lang: FR\n".getBytes(UTF_8));
        String log = start();
        assertTrue(log.contains("Config is outdated!") && log.contains("Langage selected: English"), log);
        assertEquals("Lang: FR\n", read(folder.resolve("plugins/EnderPearlRider/config_old.yml")));
        assertEquals(defaults, read(config));
    }

    @Test
    void messagesFollowLang() throws Exception {
        start("Lang: FR");
        assertEquals("§c/genderpearl <joueur> <nombre [0 pour illimité]>\n", run("genderpearl Steve"));
    }

    @Test
    void adminGivesNamedPearlsAndUnlimitedOne() throws Exception {
        start();
        // Only Admin has the permission. Amount 3 fills slot 0, and amount 0 gives a single pearl
        // marked unlimited in slot 1.
        String out = run("join Admin world enderpearlrider.admin", "join Steve world",
                "as Admin genderpearl Steve 3", "as Admin genderpearl Steve 0", "show Steve");
        assertTrue(out.startsWith("Admin <- §6Item give successful !\n"), out);
        assertTrue(out.contains("slot 0: 3 ENDER_PEARL §5Rider Pearl [§7Throw it to ride it]\n"), out);
        assertTrue(out.contains("slot 1: 1 ENDER_PEARL §5Rider Pearl §c(unlimited) [§7Throw it to ride it]\n"), out);

        // Each failure prints one line to its sender, in this order: usage for a missing amount,
        // an unknown player, a non-number, and a sender without the permission.
        assertEquals("Admin <- §c/genderpearl <player> <amount [0 for illimity]>\n"
                + "Admin <- §cThe player is not connected !\n"
                + "Admin <- §cYou need insert a number !\n"
                + "Steve <- §cYou don't have the permission for purchase this command !\n",
                run("as Admin genderpearl Steve", "as Admin genderpearl Nobody 1",
                        "as Admin genderpearl Steve x", "as Steve genderpearl Steve 1"));
    }

    @Test
    void consoleGiveReplacesTheActionBarSlot() throws Exception {
        // ActionBarSlot 3 means slot index 2. The second give overwrites that slot, which leaves 5
        // pearls rather than 7.
        start("ActionBarSlot: 3");
        assertEquals("Steve in world, velocity 0.0,0.0,0.0, passenger null\n"
                + "  slot 2: 5 ENDER_PEARL §5Rider Pearl [§7Throw it to ride it]\n",
                run("join Steve world", "genderpearl Steve 2", "genderpearl Steve 5", "show Steve"));
    }

    @Test
    void permittedPlayerRidesThePearl() throws Exception {
        start("Cooldown: false");
        run("join Rider world enderpearlrider.player", "join Walker world", "genderpearl Rider 2", "genderpearl Walker 1");
        // The rider's velocity is four times the last throw, so 0.5,0.25,0 gives 2.0,1.0,0.0.
        // Walker lacks the permission and stays at rest.
        String out = run("throw Rider 0 1 0", "throw Rider 0.5 0.25 0", "throw Walker 0.5 0.25 0", "tick 4", "show Rider");
        assertFalse(out.contains("cancelled: true"), out);
        assertTrue(out.contains("Rider in world, velocity 2.0,1.0,0.0, passenger null"), out);
        // The pearl takes the rider as its passenger only on the fifth tick after the throws.
        assertEquals("Rider in world, velocity 2.0,1.0,0.0, passenger EnderPearl\nWalker in world, velocity 0.0,0.0,0.0, passenger null\n",
                run("tick 1", "show Rider", "show Walker"));
    }

    @Test
    void cooldownCancelsAThrowUntilItEnds() throws Exception {
        // CooldownTime 2 lasts 40 ticks: after 39 ticks a throw is refused, and after one more it
        // passes.
        start("CooldownTime: 2");
        run("join Rider world enderpearlrider.player", "genderpearl Rider 3", "throw Rider 0 1 0", "tick 39");
        String out = run("throw Rider 0 1 0");
        assertTrue(out.contains("Rider <- §cDon't spam the enderpearls !\nProjectileLaunchEvent cancelled: true"), out);
        // The refused throw used no pearl, so two launches leave 1 of the 3.
        assertTrue(run("tick 1", "throw Rider 0 1 0", "show Rider").contains("ProjectileLaunchEvent cancelled: false\n"
                + "Rider in world, velocity 0.0,4.0,0.0, passenger null\n  slot 0: 1 ENDER_PEARL"));
    }

    @Test
    void multiWorldKeepsLoadedListedWorldsOnly() throws Exception {
        // nowhere names no loaded world, so it is logged and dropped from the list.
        String log = start("MultiWorld: true", "WorldList: [world_nether, nowhere]");
        assertTrue(log.contains("[EnderPearlRider] Error: Invalid World --> nowhere"), log);
        assertEquals(asList("world_nether"), PlayerUtils.world);
        run("join Here world_nether enderpearlrider.player", "join There world enderpearlrider.player",
                "genderpearl Here 1", "genderpearl There 1", "throw Here 0 1 0", "throw There 0 1 0", "tick 5");
        assertEquals("Here in world_nether, velocity 0.0,4.0,0.0, passenger EnderPearl\n"
                + "There in world, velocity 0.0,0.0,0.0, passenger null\n", run("show Here", "show There"));
    }

    @Test
    void flyingKickIsCancelledWhileRidingAndFallEndsTheRide() throws Exception {
        start("Cooldown: false");
        String flying = "kick Flyer Flying is not enabled on this server";
        run("join Flyer world enderpearlrider.player", "join Walker world", "genderpearl Flyer 2", "throw Flyer 0 1 0", "tick 5");
        // While Flyer rides, each flying kick is cancelled. Fall damage is also cancelled and ends
        // the ride; after that the same kick goes through and removes Flyer. Walker's fall is not
        // cancelled. The .* parts match Flyer's velocity and the one pearl left.
        assertTrue(run(flying, flying, "fall Flyer", "show Flyer", flying, "fall Walker").matches("PlayerKickEvent cancelled: true\n"
                + "PlayerKickEvent cancelled: true\nEntityDamageEvent cancelled: true\nFlyer .* passenger null\n.*\n"
                + "PlayerKickEvent cancelled: false\nEntityDamageEvent cancelled: false\n"));

        // Flyer has to join again after the kick. A kick for another reason is not cancelled, even
        // during a ride.
        run("join Flyer world enderpearlrider.player", "genderpearl Flyer 1", "throw Flyer 0 1 0", "tick 5");
        assertEquals("PlayerKickEvent cancelled: false\n", run("kick Flyer You are banned"));
    }

    @Test
    void unlimitedPearlIsGivenBackAndPlainOneUsedUp() throws Exception {
        start("Cooldown: false");
        // Both throws use held slot 0. Afterwards only the unlimited pearl is left, in slot 1, so
        // it came back while the plain pearl was used up.
        run("join Rider world enderpearlrider.player", "genderpearl Rider 0", "throw Rider 0 0 0", "genderpearl Rider 1", "throw Rider 0 0 0");
        assertEquals("Rider in world, velocity 0.0,0.0,0.0, passenger null\n"
                + "  slot 1: 1 ENDER_PEARL §5Rider Pearl §c(unlimited) [§7Throw it to ride it]\n", run("show Rider"));
    }

    @Test
    void rideEndsAtThePearlTeleportAndInWater() throws Exception {
        start("Cooldown: false");
        run("join Rider world enderpearlrider.player", "genderpearl Rider 3", "throw Rider 0 1 0", "tick 5");
        // The pearl's own teleport is cancelled while a COMMAND teleport is not, and by the show
        // the ride has ended.
        assertTrue(run("teleport Rider ENDER_PEARL", "teleport Rider COMMAND", "show Rider").startsWith(
                "PlayerTeleportEvent cancelled: true\nPlayerTeleportEvent cancelled: false\nRider in world, velocity 0.0,4.0,0.0, passenger null\n"));
        for (String water : new String[] {"WATER", "STATIONARY_WATER"}) {
            // The block type stays on the Location, so it is set back to AIR before each new ride.
            run("move Rider AIR", "throw Rider 0 1 0", "tick 5");
            assertTrue(run("move Rider AIR", "show Rider").contains("passenger EnderPearl"));
            assertTrue(run("move Rider " + water, "show Rider").contains("passenger null"), water);
        }
    }
}
