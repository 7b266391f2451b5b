/*
 * Gates server logins for the names listed under "Játékosok" in the config behind a
 * console-entered PIN. Pre-login refuses a listed player while their "Bekapcsolva" flag is true.
 * The console command checks the PIN, clears the flag, and sets it back after 200 ticks. A join
 * also sets it back, so one unlock is used up by one successful join. The flag changes only in the
 * in-memory config, since nothing here calls saveConfig.
 */
package mc.chroneenpin.hu;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin implements Listener {
    public static final Logger log = Bukkit.getLogger();
    @Override
    public void onEnable() {
        // Prints the plugin.yml details to the console, then wires up the listener and command,
        // sets the shared instance and writes config.yml only if it is missing.
        Bukkit.getServer().getLogger().info("ChroneenPin sikeresen elindult!");
        console.sendMessage("§8--+----------[ §6§lChroneen§4§lPin §8]----------+--");
        console.sendMessage("§cFile: §e" + file.getName());
        console.sendMessage("§cVersion: §e" + file.getVersion());
        console.sendMessage("§cAuthor: §e" + file.getAuthors());
        console.sendMessage("§cMain: §e" + file.getMain());
        console.sendMessage("§cDiscord: §e" + file.getWebsite());
        console.sendMessage("§8--+----------[ §6§lChroneen§4§lPin §8]----------+--");
        this.getServer().getPluginManager().registerEvents(this, this);
        getCommand("chroneenpin").setExecutor(this);
        instance = this;
        this.saveDefaultConfig();
        saveDefaultConfig();
        // Metrics stay on unless the config sets "metrics" to false, because the default passed
        // here is true.
        if(getConfig().getBoolean("metrics", true)) {
            new MetricsLite(this, 16030);
        }
    }
    /**
     * Field initializers run while the plugin is constructed, so these already hold values when
     * onLoad runs.
     */
    ConsoleCommandSender console = getServer().getConsoleSender();
    PluginDescriptionFile file = getDescription();
    /**
     * Set in onEnable; the handlers and the scheduled task read the config through it.
     */
    private static Main instance;
    public static Main getInstance() {
        return instance;
    }
    // Shuts the server down if the plugin description was altered
    @Override
    public void onLoad() {
        // The version must equal "7.2" ignoring case, so "7.2.1" also triggers a shutdown.
        if (!file.getVersion().equalsIgnoreCase("7.2")) {
            log.log(Level.WARNING, "[ChroneenPin] Kérlek ne szerkeszd a ChroneenPin beépülő modult!");
            Bukkit.shutdown();
            return;
        }
        if (!file.getName().equalsIgnoreCase("ChroneenPin")) {
            log.log(Level.WARNING, "[ChroneenPin] Kérlek ne szerkeszd a ChroneenPin beépülő modult!");
            Bukkit.shutdown();
            return;
        }
        // This check and the next have no return, so a description that fails both logs the
        // warning twice and requests shutdown twice.
        if (!file.getMain().equalsIgnoreCase("mc.chroneenpin.hu.Main")) {
            log.log(Level.WARNING, "[ChroneenPin] Kérlek ne szerkeszd a ChroneenPin beépülő modult!");
            Bukkit.shutdown();
        }
        if (!file.getAuthors().contains("ExampleAuthor")) {
            log.log(Level.WARNING, "[ChroneenPin] Kérlek ne szerkeszd a ChroneenPin beépülő modult!");
            Bukkit.shutdown();
        }
    }
    @Override
    public void onDisable() {
        Bukkit.getServer().getLogger().info("ChroneenPin sikeresen leállt!");
        console.sendMessage("§8--+----------[ §6§lChroneen§4§lPin §8]----------+--");
        console.sendMessage("§cFile: §e" + file.getName());
        console.sendMessage("§cVersion: §e" + file.getVersion());
        console.sendMessage("§cAuthor: §e" + file.getAuthors());
        console.sendMessage("§cMain: §e" + file.getMain());
        console.sendMessage("§cDiscord: §e" + file.getWebsite());
        console.sendMessage("§8--+----------[ §6§lChroneen§4§lPin §8]----------+--");
    }
    @EventHandler
    public void OnJoinFirst(AsyncPlayerPreLoginEvent e){
        String p = e.getName();
        // Both this list check and the section lookup match the login name exactly and are
        // case-sensitive.
        List<String> list = getConfig().getStringList("Játékosok");
        if (list.contains(p)) {
            // A section without "Bekapcsolva" reads as false, so that listed player is let in.
            if (Main.getInstance().getConfig().getConfigurationSection(p).getBoolean("Bekapcsolva")) {
                e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Kick")));
            }
        } else {
            return;
        }
    }
    @EventHandler
    public void OnJoin(PlayerJoinEvent e){
        String p = e.getPlayer().getName();
        List<String> list = getConfig().getStringList("Játékosok");
        // Sets the flag back once a listed player has joined, so a PIN unlock admits one join
        // rather than lasting the full timer.
        if (list.contains(p) && Main.getInstance().getConfig().getConfigurationSection(p) != null){
            Main.getInstance().getConfig().getConfigurationSection(p).set("Bekapcsolva", true);
        }
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only the console may run this, so players get the "Csak-konzolból" message and nothing
        // else happens.
        if(sender instanceof Player) {
            sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Csak-konzolból")));
            return true;
        } else if (cmd.getName().equalsIgnoreCase("chroneenpin")){
            if (cmd.getName().equalsIgnoreCase("chroneenpin")) {
                if (args.length == 0) {
                    sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Használat")));
                    // Returning false also makes Bukkit print the usage from plugin.yml after the
                    // configured message.
                    return false;
                }
                // The unlock path runs only when no online player has that name; otherwise
                // "Játékos-elérhető" is sent.
                Player op = Bukkit.getServer().getPlayer(args[0]);
                if (op == null) {
                    List<String> list = getConfig().getStringList("Játékosok");
                    if (list.contains(args[0])){
                        if (args.length == 2) {
                            // An exact String match against the configured "Pin". For example, if
                            // Pin is "1234", then "chroneenpin Steve 1234" unlocks Steve, while
                            // "chroneenpin Steve 12345" gets "Hibás-kód".
                            if (args[1].equals(getConfig().getString("Pin"))) {
                                sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Staff-csatlakozás")).replace("%ember%", args[0]));
                                Main.getInstance().getConfig().getConfigurationSection(args[0]).set("Bekapcsolva", false);
                                // The outer task runs with no delay and only schedules the inner
                                // one. That one waits 200 ticks, about 10 seconds at 20 ticks per
                                // second, then announces "Időzítő" and locks the name again, even
                                // if the player has already joined.
                                Bukkit.getScheduler().runTaskLaterAsynchronously(this, () -> {
                                    Bukkit.getScheduler().runTaskLaterAsynchronously(this, () -> {
                                        console.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Időzítő")));
                                        Main.getInstance().getConfig().getConfigurationSection(args[0]).set("Bekapcsolva", true);
                                    }, 200); // 20 ticks = 1 sec
                                }, 0);
                            } else {
                                sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Hibás-kód")));
                            }
                        } else {
                            sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Használat")));
                        }
                    } else {
                        sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Nincs-listán")));
                    }
                } else {
                    sender.sendMessage(ColorUtils.translateColorCodes(Main.getInstance().getConfig().getString("Játékos-elérhető")));
                }
            }
        }
        return true;
    }
}
