package fr.lanmeto.enderpearlrider;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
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
        if (settings.length > 0) {
            String text = read(Paths.get("src/main/resources/config.yml"));
            for (String setting : settings) text = text.replaceFirst("(?m)^" + setting.split(":")[0] + ":.*$", setting);
            Files.createDirectories(config.getParent());
            Files.write(config, text.getBytes(UTF_8));
        }
        PlayerUtils.world.clear();
        PlayerListener.addCooldown.clear();
        output.reset();
        server = new Server(folder.toFile(), new PrintStream(output, true, "UTF-8"));
        return output.toString("UTF-8");
    }

    /** Runs console lines and gives what they printed. */
    private String run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) server.run(line);
        return output.toString("UTF-8");
    }

    @Test
    void startUpWritesTheDefaultConfigAndReplacesAnOutdatedOne() throws Exception {
        String defaults = read(Paths.get("src/main/resources/config.yml"));
        Path config = folder.resolve("plugins/EnderPearlRider/config.yml");
        assertTrue(start().contains("[EnderPearlRider] Langage selected: English"));
        assertEquals(defaults, read(config));

        Files.write(config, "Lang: FR\n".getBytes(UTF_8));
        String log = start();
        assertTrue(log.contains("Config is outdated!") && log.contains("Langage selected: English"), log);
        assertEquals("Lang: FR\n", read(folder.resolve("plugins/EnderPearlRider/config_old.yml")));
        assertEquals(defaults, read(config));
    }
}
