// Stand-in for TagAPI, which no registry here serves, built into the stand-in server: only what the plug-in calls.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/** Fired when the player (the viewer) is about to see the named player's tag. */
public class PlayerReceiveNameTagEvent extends PlayerEvent {
	private final Player namedPlayer;
	private String tag;

	public PlayerReceiveNameTagEvent(Player viewer, Player namedPlayer) {
		super(viewer);
		this.namedPlayer = namedPlayer;
		this.tag = namedPlayer.getName();
	}

	public Player getNamedPlayer() { return namedPlayer; }

	public String getTag() { return tag; }

	public void setTag(String tag) { this.tag = tag; }
}
