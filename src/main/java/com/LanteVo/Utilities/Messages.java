/*
 * Greets a named player, only if online, with their stored PvP state and the toggle command,
 * sending the chat line five ticks later on the server's main thread.
 */
package com.LanteVo.Utilities;

import com.LanteVo.PoP.Output;
import com.LanteVo.PoP.PeaceOfPvP;
import com.LanteVo.PoP.Settings;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Messages extends Output { 

	public static void sendWelcomeMessage(final String name) {
		if (Bukkit.getOfflinePlayer(name).isOnline()) {
			final Player player = Bukkit.getPlayer(name);
			// Read now, so the message shows the state at scheduling time even if it changes
			// during the delay.
			final Boolean state = Settings.getPlayerPvPStates().get(name);
			// Delay next chat msg by 5 ticks
			Bukkit.getScheduler().scheduleSyncDelayedTask(PeaceOfPvP.getPlugin(), 
					new Runnable() {
						public void run() {
							sendPlayerInformation(player, "You're PvP is: "+state.toString()+". To toggle PvP, use '/PvP <On/Off>'.");
						}
					}, 5L);
		}
	}
	
}
