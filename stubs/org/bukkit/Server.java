// Stand-in for a Bukkit server, plugin manager and scheduler; main(args) is the start.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.*;

public class Server {
    public final PluginDescriptionFile description;
    final JavaPlugin plugin;
    final ConsoleCommandSender console = new ConsoleCommandSender();
    final Map<String, Command> commands = new HashMap<>();
    final Map<String, Player> online = new HashMap<>();
    final List<Listener> listeners = new ArrayList<>();
    boolean stopped;

    public Server(String mainClass, String pluginYml) throws Exception {
        Bukkit.server = this;
        description = new PluginDescriptionFile(pluginYml);
        plugin = (JavaPlugin) Class.forName(mainClass).getConstructor().newInstance();
        plugin.onLoad();
        if (!stopped) plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(args[0], new String(Server.class.getResourceAsStream("/plugin.yml").readAllBytes(), "UTF-8"));
        if (server.stopped) return;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) server.line(line);
        server.plugin.onDisable();
    }

    public void line(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = words[0].endsWith(":") ? online.get(words[0].replace(":", "")) : console;
        int at = sender == console ? 0 : 1;
        Command command = at < words.length ? commands.get(words[at]) : null;
        if (words.length == 2 && words[0].equals("join")) join(words[1]);
        else if (sender == null || command == null) System.out.println("Unknown command");
        else command.execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
    }

    void join(String name) throws Exception {
        AsyncPlayerPreLoginEvent login = new AsyncPlayerPreLoginEvent(name);
        call(login);
        String kick = login.getKickMessage();
        System.out.println(name + (kick == null ? " joined" : " kicked: " + kick));
        if (kick == null) call(new PlayerJoinEvent(online.computeIfAbsent(name, Player::new)));
    }

    /**
     * Handlers are found by reflection on every call, with no ordering by priority.
     */
    void call(Object event) throws Exception {
        for (Listener listener : listeners)
            for (var method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
    }

    public Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public ConsoleCommandSender getConsoleSender() { return console; }
    public Player getPlayer(String name) { return online.get(name); }
    /**
     * Returns the server itself, where Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() { return this; }
    public Command getCommand(String name) { return commands.computeIfAbsent(name, Command::new); }

    /**
     * The plugin argument is ignored; Bukkit ties listeners to their plugin.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

    /**
     * Returns nothing, unlike Bukkit's BukkitTask, and waits a fixed 50 ms per tick instead of
     * counting server ticks.
     */
    public void runTaskLaterAsynchronously(JavaPlugin plugin, Runnable task, long ticks) {
        CompletableFuture.runAsync(task, CompletableFuture.delayedExecutor(ticks * 50, TimeUnit.MILLISECONDS));
    }
}
