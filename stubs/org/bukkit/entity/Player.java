// Stand-in for Bukkit's Player: prints messages with its name.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
    final String name;
    public Player(String name) { this.name = name; }
    public String getName() { return name; }
    @Override public void sendMessage(String message) { super.sendMessage("[" + name + "] " + message); }
}
