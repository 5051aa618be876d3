package com.LanteVo.Events;

import com.LanteVo.PoP.Output;
import com.LanteVo.PoP.Settings;
import com.LanteVo.Utilities.FileManagement;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.kitteh.tag.PlayerReceiveNameTagEvent;

/**
 * Maintains a list of players with their PvP states as well as manage that list.<br>
 * Also determines each player's nametag color.
 */
public class PvPListManager extends Output implements Listener {

	/**
	 * Add this player and their PvP state to the hashmap.<br>
	 * This should initiate whenever the player joins the server
	 * @param event PlayerJoinEvent is used to obtain this player.
	 */
	@EventHandler
	public void implementPlayerOnJoin(PlayerJoinEvent event) {
		
		// If the player is not found in the hashmap
		if (!Settings.getPlayerPvPStates().containsKey(event.getPlayer().getName())) {
			// Load the player profile.
			FileManagement.loadPlayerProfile(event.getPlayer().getName());
		}
	}
	
	/**
	 * Save the player's PvP state from the hashmap.<br>
	 * This should initiate whenever the player leaves the server.
	 * @param event PlayerQuitEvent is used to obtain this player.
	 */
	@EventHandler
	public void savePlayerOnQuit(PlayerQuitEvent event) {
		
		// If the player is in the hashmap we should save their value
		if (Settings.getPlayerPvPStates().containsKey(event.getPlayer().getName())) {
			// Save this player's profile.
			FileManagement.savePlayerProfile(event.getPlayer().getName());
		}
	}
	
	/**
	 * Grab each players nametag and color it with the configured enabled or disabled color.<br>
	 * Uses the TagAPI name tag event.
	 * @param event PlayerReceiveNameTagEvent is used to obtain the player being effected by the name tag color.
	 */
	@EventHandler
	public void giveColorToTag(PlayerReceiveNameTagEvent event) {
		
		// Find PvP state of namedPlayer (The person being effected by this nametag)
		Boolean state = Settings.getPlayerPvPStates().get(event.getNamedPlayer().getName());
		
		// Give their name tag a color.
		if (state) // Namedplayer has PvP enabled
			event.setTag(ChatColor.getByChar(Settings.getEnabledColorCode()) + event.getTag());
		else // Namedplayer has PvP disabled
			event.setTag(ChatColor.getByChar(Settings.getDisabledColorCode()) + event.getTag());
	}
}
