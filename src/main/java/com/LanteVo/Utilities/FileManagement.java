package com.LanteVo.Utilities;

import com.LanteVo.PoP.Output;
import com.LanteVo.PoP.Settings;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManagement extends Output { 

	/**
	 * If directory does not exist, create it.
	 */
	public static void prepareDirectory(String directory) {
		File folder = new File(directory);

		if (!folder.exists()) {
			folder.mkdir();
			// mkdir reports failure by return value, not exception; rechecking existence catches
			// it. Only the last path level is created.
			if (!folder.exists()) {
				logOutputSevere("Could not create directory: "+folder.getAbsolutePath());
			}
		}
	}
	
	/**
	 * Relative to the server's working directory, e.g. plugins/PeaceOfPvP/Profiles on Unix.
	 */
	private static String getProfileDirectory() {
		return "plugins"+File.separator+"PeaceOfPvP"+File.separator+"Profiles"; 
	}
	
	/**
	 * Load a player profile.
	 * If no profile exists, create one.
	 */
	public static void loadPlayerProfile(String p) {
		prepareDirectory(getProfileDirectory());
		
		// Profiles are keyed by the string passed in, one YAML file per key.
		File file = new File(getProfileDirectory()+File.separator+p+".yml");
		
		if (!file.exists()) {
			// Create file and set PvP state to false
			try {
				file.createNewFile();
				FileConfiguration config = YamlConfiguration.loadConfiguration(file);
				config.set("PvP", false);
				try {
					config.save(file);
				} catch (IOException e) {
					logOutputSevere("Could not create file: "+getProfileDirectory()+File.separator+p+".yml");
					return;
				}
			} catch (IOException e) {
				logOutputSevere("Could not create file: "+getProfileDirectory()+File.separator+p+".yml");
				return;
			}
			// Cache and welcome only after the file is saved; a failed save returns without adding
			// the player to the state map.
			Settings.getPlayerPvPStates().put(p, false);
			Messages.sendWelcomeMessage(p);
		} else {
			// Load file and get PvP state.
			FileConfiguration config = YamlConfiguration.loadConfiguration(file);
			// A missing or non-boolean PvP entry reads as false.
			Boolean state = config.getBoolean("PvP");

			Settings.getPlayerPvPStates().put(p, state);
		}
	}
	
	/**
	 * Save player profile.
	 * If no profile exists, create one.
	 */
	public static void savePlayerProfile(String p) {
		prepareDirectory(getProfileDirectory());
		
		File file = new File(getProfileDirectory()+File.separator+p+".yml");
		
		// Without braces, only the try block belongs to this if; loading and saving below always
		// run.
		if (!file.exists()) 
			// Create file.
			try {
				file.createNewFile();
			} catch (IOException e) {
				logOutputSevere("Could not create file: "+getProfileDirectory()+File.separator+p+".yml");
				return;
			}
		
		// Load file and set pvp state.
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		// If the player has no cached state this writes null, which removes the PvP key from the
		// file.
		config.set("PvP", Settings.getPlayerPvPStates().get(p));
		
		try {
			config.save(file);
		} catch (IOException e) {
			logOutputSevere("Could not create file: "+getProfileDirectory()+File.separator+p+".yml");
			return;
		}
	}
	
	
}
