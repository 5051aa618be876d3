// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class Entity {
	private World world;
	private double x, y, z;

	public World getWorld() { return world; }

	public void teleport(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** The other entities of this world within dx, dy and dz of this one (players are the only lasting ones). */
	public List<Entity> getNearbyEntities(double dx, double dy, double dz) {
		List<Entity> near = new ArrayList<>();
		for (Entity other : Bukkit.getServer().getOnlinePlayers())
			if (other != this && other.world == world && Math.abs(other.x - x) <= dx && Math.abs(other.y - y) <= dy && Math.abs(other.z - z) <= dz)
				near.add(other);
		return near;
	}
}
