// Stand-in for Bukkit's AsyncPlayerPreLoginEvent.
package org.bukkit.event.player;

public class AsyncPlayerPreLoginEvent {
    public enum Result { KICK_OTHER }
    final String name;
    String kickMessage;
    public AsyncPlayerPreLoginEvent(String name) { this.name = name; }
    public String getName() { return name; }
    /**
     * Ignores the result; only the message is kept.
     */
    public void disallow(Result result, String message) { kickMessage = message; }
    public String getKickMessage() { return kickMessage; }
}
