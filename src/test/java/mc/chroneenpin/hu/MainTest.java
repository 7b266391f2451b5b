/*
 * Runs Main on the stub Server and checks its printed output. Each test's constructor deletes the
 * saved config, sends System.out to a buffer and starts a server; run feeds console lines and
 * returns all output so far.
 */
package mc.chroneenpin.hu;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.*;
import org.junit.Test;

public class MainTest {
    final Path config = Path.of("plugins/ChroneenPin/config.yml");
    final String pluginYml = Files.readString(Path.of("src/main/resources/plugin.yml"));
    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public MainTest() throws Exception {
        Files.deleteIfExists(config);
        // Output is captured before the server starts, so enable messages land in the buffer.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        new Server(Main.class.getName(), pluginYml);
    }

    String run(String... lines) throws Exception {
        for (String line : lines) Bukkit.getServer().line(line);
        return out.toString("UTF-8");
    }

    @Test
    public void enablePrintsBannerAndWritesConfig() throws Exception {
        Main.getInstance().onDisable();
        assertEquals(3, run().split("Version: §e7.2\n").length);
        assertTrue(Files.exists(config));
    }

    @Test
    public void editedPluginYmlStopsBeforeEnable() throws Exception {
        out.reset();
        // With the author edited, the output stays empty, so nothing prints while this copy loads.
        new Server(Main.class.getName(), pluginYml.replace("ExampleAuthor", "Other"));
        assertEquals("", run());
    }

    @Test
    public void listedPlayerIsKickedAtLogin() throws Exception {
        assertTrue(run("join Admin", "join Steve").endsWith("Admin kicked: §cZárolva!\nSteve joined\n"));
    }

    @Test
    public void pinUnlocksUntilTimerOrJoin() throws Exception {
        run("chroneenpin Admin 1234");
        // At 9 seconds the unlock message is still last; by 10.5 seconds the expiry line has
        // followed it, so the timer fires in between.
        Thread.sleep(9000);
        assertTrue(run().endsWith("beléphet.\n"));
        Thread.sleep(1500);
        assertTrue(run("join Admin", "chroneenpin Admin 1234", "join Admin", "join Admin")
            .endsWith("§aAdmin beléphet.\n§eLejárt.\nAdmin kicked: §cZárolva!\n§aAdmin beléphet.\nAdmin joined\nAdmin kicked: §cZárolva!\n"));
    }

    @Test
    public void commandRefusals() throws Exception {
        // Steve is online after joining, so naming him gets a different refusal than the unlisted
        // Bob.
        assertTrue(run("join Steve", "Steve: chroneenpin Admin 1234", "chroneenpin", "chroneenpin Admin", "chroneenpin Bob 1234", "chroneenpin Steve 1", "chroneenpin Admin 9")
            .endsWith("Steve joined\n[Steve] §cCsak konzolból!\n§echroneenpin <név> <pin>\n§echroneenpin <név> <pin>\n§cNincs listán!\n§cMár fent van!\n§cHibás PIN!\n"));
    }
}
