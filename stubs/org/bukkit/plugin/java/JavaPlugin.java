// Stand-in for Bukkit's JavaPlugin; config in plugins/<name>/config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.*;
import org.bukkit.plugin.*;

public class JavaPlugin {
    final PluginDescriptionFile description = getServer().description;
    final Path configFile = Path.of("plugins", description.getName(), "config.yml");
    ConfigurationSection config;
    public void onLoad() {}
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    /**
     * Any name gets a Command; Bukkit returns null when plugin.yml lacks it.
     */
    public Command getCommand(String name) { return getServer().getCommand(name); }

    public void saveDefaultConfig() { getConfig(); }

    public ConfigurationSection getConfig() {
        if (config == null) try {
            // First use writes the default file; Bukkit's getConfig writes nothing.
            if (Files.notExists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), Files.createDirectories(configFile.getParent()).resolve("config.yml"));
            config = new ConfigurationSection(Files.readString(configFile));
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return config;
    }
}
