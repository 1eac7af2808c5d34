// Stand-in for the server API.
package org.bukkit.configuration.file;

import java.util.Map;

public record FileConfiguration(Map<String, Object> root) {
    private Object get(String path, Object def) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value == null ? def : value;
    }

    public String getString(String path, String def) { return (String) get(path, def); }
    /**
     * A non-integer value throws here; Bukkit returns the default instead.
     */
    public int getInt(String path, int def) { return (Integer) get(path, def); }
    public boolean getBoolean(String path, boolean def) { return (Boolean) get(path, def); }
}
