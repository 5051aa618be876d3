// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.entity;

public class Arrow extends Entity {
	private final Entity shooter;

	/** @param shooter who shot it, or null (a dispenser, say) */
	public Arrow(Entity shooter) { this.shooter = shooter; }

	public Entity getShooter() { return shooter; }
}
