// Stand-in for Bukkit's ConfigurationSection: a live view of YAML.
package org.bukkit.configuration;

import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class ConfigurationSection {
    final Map<String, Object> map;
    ConfigurationSection(Map<String, Object> map) { this.map = map; }
    public ConfigurationSection(String yaml) { this(new Yaml().<Map<String, Object>>load(yaml)); }
    /**
     * Paths are plain top-level keys here; Bukkit reads dotted paths as nested sections.
     */
    public String getString(String path) { return Objects.toString(map.get(path), null); }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return map.get(path) instanceof Boolean b ? b : def; }
    public List<String> getStringList(String path) { return (List<String>) map.getOrDefault(path, List.of()); }
    public ConfigurationSection getConfigurationSection(String path) { return map.get(path) instanceof Map section ? new ConfigurationSection(section) : null; }
    public void set(String path, Object value) { map.put(path, value); }
}
