package com.LanteVo.PoP;

import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Centralizes out-bound messages and alerts while separating them cleanly class to class.
 */
public class Output {

	/**
	 * Obtain the plugin's prefix.
	 * @return Returns short description of the plugin colored gold.
	 */
	public static String getPrefix(){
		// The reset after the bracket stops the gold from bleeding into the message text.
		return ChatColor.GOLD + "["+ "PeaceOfPvP" + "] " + ChatColor.RESET;
	}
	
	/**
	 * Obtain the prefix for plugin warnings.
	 * @return Returns a dark red color for an alert or warning.
	 */
	public static String getWarningPrefix() {
		// Concatenating with an empty string turns the ChatColor constant into its chat code
		// string.
		return ChatColor.DARK_RED + "";
	}
	
	/**
	 * Obtain the prefix for plugin information.
	 * @return Returns a blue color for information or aquisition.
	 */
	public static String getInfoPrefix() {
		return ChatColor.BLUE + "";
	}
	
	/**
	 * Sends a basic message to a player from a plugin output.
	 * @param player Player which this is sent to.
	 * @param message Message which will be sent, does not require color codes.
	 */
	public static void sendPlayerMessage(Player player, String message) {
		// General messages carry the plugin prefix; warnings and information below send only a
		// color, with no prefix.
		player.sendMessage(getPrefix() + message);
	}
	
	/**
	 * Sends a basic message to an entity from a plugin output.
	 * @param sender Entity which this is sent to.
	 * @param message Message which will be sent, does not require color codes.
	 */
	public static void sendPlayerMessage(CommandSender sender, String message) {
		sender.sendMessage(getPrefix() + message);
	}
	
	/**
	 * Sends a warning or alert to player from a plugin output.
	 * @param player Player which this is sent to.
	 * @param message Message which will be sent, does not require color codes.
	 */
	public static void sendPlayerWarning(Player player, String message) {
		// Warnings are colored dark red and sent without the plugin prefix.
		player.sendMessage(getWarningPrefix() + message);
	}
	
	/**
	 * Sends a warning or alert to an entity from a plugin output.
	 * @param sender Entity which this is sent to.
	 * @param message Message which will be sent, does not require color codes.
	 */
	public static void sendPlayerWarning(CommandSender sender, String message) {
		sender.sendMessage(getWarningPrefix() + message);
	}
	
	/**
	 * Sends general information to a player from a plugin output.
	 * @param player Player which this is sent to.
	 * @param message Message which will be sent, does not require color codes.
	 */
	public static void sendPlayerInformation(Player player, String message) {
		// Information is colored blue and, like warnings, sent without the prefix.
		player.sendMessage(getInfoPrefix() + message);
	}
	
	/**
	 * Sends general information to an entity from a plugin output.
	 * @param sender Entity which this is sent to.
	 * @param message Message which will be sent, does not require color codes.
	 */
	public static void sendPlayerInformation(CommandSender sender, String message) {
		sender.sendMessage(getInfoPrefix() + message);
	}
	
	/**
	 * Private logger used to streamline all plugin's logged output.<br>
	 * def. 'Minecraft'
	 */
	private static Logger log = Logger.getLogger("Minecraft");
	/**
	 * Obtain the single said logger used by this plugin and all log outputs.
	 * @return Returns the connected logger for this plugin's System output, def. 'Minecraft'
	 */
	public static Logger getLogger() { return log; }
	
	/**
	 * Log general information from the plugin.
	 * @param s Message which will be sent, does not require color codes.
	 */
	public static void logOutputInformation(String s) { getLogger().info(s); }
	
	/**
	 * Log an alert or warning from the plugin.
	 * @param s Message which will be sent, does not require color codes.
	 */
	public static void logOutputWarning(String s) { getLogger().warning(s); }
	
	/**
	 * Log an error or severeness from the plugin.
	 * @param s Message which will be sent, does not require color codes.
	 */
	public static void logOutputSevere(String s) { getLogger().severe(s); }
}
