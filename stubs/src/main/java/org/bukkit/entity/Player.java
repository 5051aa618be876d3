// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

/** A player who is not op. */
public class Player extends Entity implements CommandSender, OfflinePlayer {
	private final String name;
	private final Set<String> denied = new HashSet<>();
	private ItemStack itemInHand = new ItemStack(Material.AIR);

	public Player(String name, World world, double x, double y, double z) {
		this.name = name;
		teleport(world, x, y, z);
	}

	public String getName() { return name; }

	public boolean isOnline() { return Bukkit.getPlayer(name) == this; }

	public ItemStack getItemInHand() { return itemInHand; }

	public void setItemInHand(ItemStack item) { itemInHand = item; }

	/** Takes the permission from this player, whatever its default. */
	public void deny(String permission) { denied.add(permission.toLowerCase()); }

	public boolean hasPermission(String permission) {
		String byDefault = Bukkit.getServer().getPermissionDefault(permission);
		return !denied.contains(permission.toLowerCase()) && (byDefault.equals("true") || byDefault.equals("not op"));
	}
}
