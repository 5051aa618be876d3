// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	/**
	 * Unlike Bukkit, no prefix match.
	 */
	public static Player getPlayer(String name) { return server.getPlayer(name); }

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player player = getPlayer(name);
		return player != null ? player : () -> false;
	}

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
