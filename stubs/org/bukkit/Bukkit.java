// Stand-in for Bukkit: static access to the running Server.
package org.bukkit;

import java.util.logging.Logger;

public final class Bukkit {
    static Server server;
    public static Server getServer() { return server; }
    public static Logger getLogger() { return server.getLogger(); }
    public static Server getScheduler() { return server; }
    /**
     * Only sets a flag; Bukkit's shutdown stops the server.
     */
    public static void shutdown() { server.stopped = true; }
}
