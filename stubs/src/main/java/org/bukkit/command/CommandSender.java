// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.command;

public interface CommandSender {
	String getName();

	/** Prints the message on the console with the receiver's name. */
	default void sendMessage(String message) { System.out.println(getName() + " <- " + message); }

	boolean hasPermission(String permission);
}
