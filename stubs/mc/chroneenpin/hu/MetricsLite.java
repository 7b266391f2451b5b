// Stand-in for bStats' MetricsLite (not served here): sends nothing.
package mc.chroneenpin.hu;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {
    public MetricsLite(JavaPlugin plugin, int serviceId) {
        plugin.getServer().getLogger().info("MetricsLite stand-in: " + serviceId + " sends nothing");
    }
}
