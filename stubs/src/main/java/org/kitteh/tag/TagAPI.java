// Stand-in for TagAPI, which no registry here serves, built into the stand-in server: only what the plug-in calls.
package org.kitteh.tag;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TagAPI {
	/** Shows the player's tag anew to every other online player. */
	public static void refreshPlayer(Player player) {
		for (Player viewer : Bukkit.getServer().getOnlinePlayers())
			if (viewer != player)
				showTag(viewer, player);
	}

	/** Lets the plug-ins set the tag the viewer sees on the named player, and prints it. */
	public static void showTag(Player viewer, Player namedPlayer) {
		PlayerReceiveNameTagEvent event = new PlayerReceiveNameTagEvent(viewer, namedPlayer);
		Bukkit.getServer().getPluginManager().callEvent(event);
		// Prints only; TagAPI resends the player to the viewer.
		System.out.println(viewer.getName() + " sees " + namedPlayer.getName() + "'s tag as " + event.getTag());
	}
}
