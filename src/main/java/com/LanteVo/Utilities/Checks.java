package com.LanteVo.Utilities;

import com.LanteVo.PoP.Settings;

import org.bukkit.ChatColor;
import org.bukkit.World;

public class Checks { 

	/**
	 * Returns the enabled or disabled color
	 * according to the player's PvP state.
	 * @param b : true if enabled. Otherwise, false. 
	 */
	public static ChatColor getPvPColorFromState(Boolean b) {
		// Unboxes b, so a null state throws rather than picking either color.
		if (b) {
			return ChatColor.getByChar(Settings.getEnabledColorCode());
		} else {
			return ChatColor.getByChar(Settings.getDisabledColorCode());
		}
	}
	
	/**
	 * Determines whether a given world
	 * is enabled.
	 */
	public static Boolean isValidWorld(World w) {
		// Matches by world name exactly as listed in settings, so a renamed world stops counting
		// as enabled.
		if (Settings.getEnabledWorlds().contains(w.getName()))
			return true;
		else 
			return false;
	}
	
}
