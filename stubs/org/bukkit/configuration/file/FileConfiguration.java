// Stand-in for a Minecraft server's Bukkit API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The top-level keys read from a file. */
public class FileConfiguration {

    final Map<String, Object> values;

    FileConfiguration(Map<String, Object> values) { this.values = values; }

    /**
     * Keys are matched whole, with none of Bukkit's dotted paths into nested sections.
     */
    public boolean contains(String path) { return values.containsKey(path); }
    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    public String getString(String path) {
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = values.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = values.get(path);
        if (value instanceof List) for (Object item : (List<?>) value) list.add(String.valueOf(item));
        return list;
    }
}
