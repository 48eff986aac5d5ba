// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    YamlConfiguration(Map<String, Object> values) { super(values == null ? new HashMap<String, Object>() : values); }

    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) return new YamlConfiguration(null);
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            return new YamlConfiguration(new Yaml().<Map<String, Object>>load(reader));
        } catch (IOException e) {
            // A read failure throws here; Bukkit logs it and returns an empty configuration.
            throw new IllegalStateException(e);
        }
    }
}
