// Stand-in for Bukkit's Command.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
    final String name;
    JavaPlugin executor;
    public Command(String name) { this.name = name; }
    public String getName() { return name; }
    public void setExecutor(JavaPlugin executor) { this.executor = executor; }
    /**
     * A false result prints no usage, unlike Bukkit.
     */
    public void execute(CommandSender sender, String label, String[] args) { executor.onCommand(sender, this, label, args); }
}
