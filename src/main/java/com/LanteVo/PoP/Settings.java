package com.LanteVo.PoP;

import com.LanteVo.Utilities.FileManagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Setup and connect default dictionary values passed in from the configuration.
 */
public class Settings {
	
	/** Hashmap which contains all player's in which this plugin is effecting with their respected PvP States. */
	private static HashMap<String, Boolean> pvpStates = new HashMap<String, Boolean>();
	
	/** List of worlds in which PvP toggling is "enabled" versus "disabled". Determines whether players in that world can toggle PvP. */
	private static List<String> worlds = new ArrayList<String>();
	
	/** Color code which will be Enabled -> "PvP Online" -> "Can be injured" as well as "can attack enabled players." */
	private static String enabledColorCode = "";
	/** Color code which will be Disabled -> "PvP Offline" -> "Is safe from harm" as well as "cannot attack other players." */	
	private static String disabledColorCode = "";
	
	/** Message for configuration dictionary which will show failed attempts to change PvP state (disabled world) */
	private static String denyToggle = "";
	
	/**
	 * Obtain the message which will be sent to players if they are in a denying world and they attempt to change their PvP state.
	 * @return Returns string from dictionary, it is sent as a warning.
	 */
	public static String getDenyToggleMessage() { return denyToggle; }
	
	/**
	 * Obtain the HashMap which contains all players in which this plugin is effecting.
	 * @return Returns HashMap of every player's state of PvP for easy access.
	 */
	public static HashMap<String, Boolean> getPlayerPvPStates() { return pvpStates; }
	
	/**
	 * Obtain list of worlds which are "enabled" and players can toggle their PvP state.
	 * @return Returns List of enabled worlds for Peace of PvP.
	 */
	public static List<String> getEnabledWorlds() { return worlds; }
	
	/**
	 * Obtain color code for use of a ChatColor when formatting a player's name tag. Enabled code -> "PvP Online" -> "May be harmed".
	 * @return Returns color code used in congregation with ChatColor.
	 */
	public static String getEnabledColorCode() { return enabledColorCode; }
	
	/**
	 * Obtain color code for use of a ChatColor when formatting a player's name tag. Disabled code -> "PvP Offline" -> "Is safe from harm".
	 * @return Returns color code used in congregation with ChatColor.
	 */
	public static String getDisabledColorCode() { return disabledColorCode; }
	
	/**
	 * Load all dictionaries and basic data from this plugin's configuration and associate them properly.<br>
	 * Data collected includes the enabled worlds, colors associated to PvP states and the invalid world message.
	 */
	public void loadDataFromConfiguration() {
		
		// Fetch "enabled" worlds.
		worlds = getPlugin().getConfig().getStringList("Worlds");
		
		// Fetch details concerned with both PvP color codes.
		enabledColorCode = getPlugin().getConfig().getString("PvP-Color.Enabled");
		// Both codes are used as a single character by ChatColor.getByChar, so a config value of
		// another length will not map to a color.
		disabledColorCode = getPlugin().getConfig().getString("PvP-Color.Disabled");
		
		// Fetch details concerned with invalid toggles.
		denyToggle = getPlugin().getConfig().getString("Dictionary.Invalid World");
	}
	
	/**
	 * Attempt to load all online players into the plugin by loading their profiles.
	 */
	public static void loadAllOnlinePlayers() {
		
		// Loop through each online player
		for (Player p : Bukkit.getServer().getOnlinePlayers())
			// Load their player profiles
			FileManagement.loadPlayerProfile(p.getName());
	}
	
	/**
	 * Centralized Plugin reference.
	 * @return Returns main plugin instance for Peace Of PvP
	 */
	private static PeaceOfPvP getPlugin() {
		return PeaceOfPvP.getPlugin();
	}
}
