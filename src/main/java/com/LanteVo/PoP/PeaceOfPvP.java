package com.LanteVo.PoP;

import com.LanteVo.Events.PvPEvents;
import com.LanteVo.Events.PvPListManager;
import com.LanteVo.Utilities.Checks;
import com.LanteVo.Utilities.FileManagement;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.kitteh.tag.TagAPI;

/**
 * PeaceOfPvP is a basic plugin used to toggle a player's PvP status.
 */
public class PeaceOfPvP extends JavaPlugin {

	/** Centralized reference */
	public static PeaceOfPvP plugin;
	
	/** Centalized settings */
	private Settings settings = new Settings();
	
	/**
	 * Event fires when plugin is disabled.
	 */
	public void onDisable(){

		// Obtain plugin description file to fetch version and name.
		PluginDescriptionFile desc = this.getDescription();
		
		// Name and version come from the plugin description, so the log line follows the plugin
		// metadata.
		Output.logOutputInformation(desc.getName() + " v" + desc.getVersion() + " is now disabled.");
	}
	
	/**
	 * Event fires when plugin is enabled.<br>
	 * Loads all online players for sake of reloads, essential managers and listeners.<br>
	 * Loads all settings such as dictionaries for the plugin targeting the configuration.
	 */
	public void onEnable() {
		
		// Obtain plugin description file to fetch version and name.
		PluginDescriptionFile desc = this.getDescription();
		
		// Logged before the config loads, so this line appears even if a later step throws.
		Output.logOutputInformation(desc.getName() + " v" + desc.getVersion() + " is now enabled.");
		
		// Initiate centralized reference for this class.
		plugin = this;
		
		// Writes the bundled config only when none exists, so the reads in
		// loadDataFromConfiguration find the keys they expect on first run.
		saveDefaultConfig();
		
		// Load all dictionaries and essential data.
		settings.loadDataFromConfiguration();
		
		// Register classes for Event Listening!
		getServer().getPluginManager().registerEvents(new PvPListManager(), this);
		// Listeners are registered after settings load, so colors and worlds are set before any
		// handler can read them.
		getServer().getPluginManager().registerEvents(new PvPEvents(), this);
		
		// Load all online players for sake of reloads.
		Settings.loadAllOnlinePlayers();
		
		// Initiate MetricsLite
		try {
			// A metrics failure is caught and logged so plugin startup still finishes.
			MetricsLite metrics = new MetricsLite(this);
			metrics.start();
		} catch (IOException e) {
			// Only an IOException is handled here; other failures from metrics start are not
			// caught.
			Output.logOutputSevere("Failed to submit the stats :-(");
		}
	}
	
	/**
	 * Listen for player's entering commands using "/PvP" in which requires one arg to enable or disable. No args will output state of PvP.
	 * @param sender Who sent this command?
	 * @param cmd Which command was sent?
	 * @param commandLabel What is the command label sent?
	 * @param args What arguments followed the command?
	 * @return Returns false if none of the command options were met.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		
		// Check for player usage
		if (!(sender instanceof Player))
			return false;
		
		// Check for permissions
		if (!sender.hasPermission("PoP.use")){
			// Returning true after the warning stops Bukkit from also printing the command's usage
			// text.
			Output.sendPlayerWarning(sender, "You do not have permission to do this!");
			return true;
		}
		
		// Command: "/pvp"
        if(commandLabel.equalsIgnoreCase("PvP")) {
        	
        	// "/pvp"
        	if (args.length == 0) {
        		
        		// Obtain player's current PvP state.
    			Boolean state = Settings.getPlayerPvPStates().get(sender.getName());
        		
        		// Output PvP state to player sender.
        		Output.sendPlayerMessage(sender, "Your PvP State: " + state);
        		// The state is shown as the raw map value, which prints "true", "false" or "null".
        		return true;
        	}
        	
        	// "/pvp x"
        	else if (args.length == 1) {
        		
        		// Obtain player (discluding console)
        		Player player = (Player) sender;
        		
        		// Make sure the world is allowed for toggling, output deny message if doesn't.
        		if (!Checks.isValidWorld(player.getWorld())) {
        			// The world check runs before the argument is read, so in a denied world even
        			// an unknown argument only gets the deny message.
        			Output.sendPlayerWarning(sender, Settings.getDenyToggleMessage());
        			return true;
        		}
        		
	    		// "/pvp on", "/pvp enable"
	        	if (args[0].equalsIgnoreCase("on") || args[0].equalsIgnoreCase("enable")) {
	        		
	        		// Set PvP state to true
	        		Settings.getPlayerPvPStates().put(sender.getName(), true);
	        		
	        		// Save player profile (PvP state to true).
	        		FileManagement.savePlayerProfile(sender.getName());
	        		
	        		// Command complete, output state to player sender
	        		Output.sendPlayerInformation(sender, "PvP is now enabled!");
	        		
	        		// Refresh player's name tag
	        		TagAPI.refreshPlayer(player);
	        		// The state is saved at once rather than waiting for quit, so it survives a
	        		// crash; the tag refresh makes other players see the new color.
	        		return true;
	        	}
	        	// "/pvp off", "/pvp disable"
	        	else if (args[0].equalsIgnoreCase("off") || args[0].equalsIgnoreCase("disable")) {
	        		
	        		// Set PvP state to false
	        		Settings.getPlayerPvPStates().put(sender.getName(), false);
	        		
	        		// Save player profile (PvP state to false).
	        		FileManagement.savePlayerProfile(sender.getName());
	        		
	        		// Command complete, output state to player sender
	        		Output.sendPlayerInformation(sender, "PvP is now disabled!");
	        		
	        		// Refresh player's name tag
	        		TagAPI.refreshPlayer(player);
	        		// Mirrors the enable path: update the map, persist, confirm, then refresh the
	        		// tag.
	        		return true;
	        	}
        	}
		} // Finished with custom PvP commands, return false if none of the options were met.
        
        // Unknown arguments or more than one argument fall through to false, and Bukkit then shows
        // the usage text.
        return false; 
	}
	
	/**
	 * Centralize Plugin access through a static getter
	 * @return Returns a main plugin instance for Peace Of PvP.
	 */
	public static PeaceOfPvP getPlugin() {
		return plugin;
	}
}
