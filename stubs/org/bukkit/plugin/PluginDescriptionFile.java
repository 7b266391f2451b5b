// Stand-in for Bukkit's PluginDescriptionFile: plugin.yml.
package org.bukkit.plugin;

import java.util.List;
import org.bukkit.configuration.ConfigurationSection;

public class PluginDescriptionFile extends ConfigurationSection {
    /**
     * No check for a required name, version or main, unlike Bukkit.
     */
    public PluginDescriptionFile(String yaml) { super(yaml); }
    public String getName() { return getString("name"); }
    public String getVersion() { return getString("version"); }
    public String getMain() { return getString("main"); }
    public String getWebsite() { return getString("website"); }
    public List<String> getAuthors() { return getStringList("authors"); }
}
