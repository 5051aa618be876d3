// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

/** One object a name: the server hands out the same World for the same name. */
public class World {
	private final String name;

	public World(String name) { this.name = name; }

	public String getName() { return name; }
}
