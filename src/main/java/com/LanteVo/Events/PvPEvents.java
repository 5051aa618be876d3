package com.LanteVo.Events;

import com.LanteVo.PoP.Output;
import com.LanteVo.PoP.Settings;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Manages the core PvP Events in PeaceOfPvP, like when players place flint and steel, lava bucket, or attempt to attack and injure each other.
 */
public class PvPEvents extends Output implements Listener {
	
	/**
	 * Check player's state of PvP whenever they attempt to place fire while near a player.<br>
	 * <p>
	 * Scenario 1: If the placer's PvP is off -<br>
	 * Result: They cannot place fire near any other players.
	 * </p>
	 * <p>
	 * Scenario 2: If the placer's PvP is on -<br>
	 * Result: They cannot place fire near players with PvP disabled (considered friendly).
	 * </p>
	 * @param event PlayerInteractEvent is used to obtain who was attempting to place flint and steel.
	 */
	@EventHandler
	public void preventFlintAndSteel(PlayerInteractEvent event) {

		// Skips the radius scan unless the held item is flint and steel, so every other
		// interaction pays only this check; a cancellation made earlier by another listener is
		// left as it stands.
		if (event.isCancelled() || event.getPlayer().getItemInHand().getType() != Material.FLINT_AND_STEEL)
			return; // If someone else cancelled before this event, leave it cancelled.
		
		// The placer's state comes from the name-keyed map filled on join, so it reflects the
		// latest /pvp toggle; auto-unboxing it in the loop below needs an entry for this name.
		Boolean placerState = Settings.getPlayerPvPStates().get(event.getPlayer().getName());
		
		// Loop through players near flint & steel placer
		for (Entity e : event.getPlayer().getNearbyEntities(6, 6, 6)) {
			
			// If near another player
			if (e instanceof Player) {
				
				// Scenario 1: If placer's PvP is off
				if (!placerState) {
					// Any player in range is enough to block a placer with PvP off; the other
					// player's own state is never looked at on this path.
					sendPlayerWarning(event.getPlayer(), "You must have PvP on to use fire near other players!");
					event.setCancelled(true);
					return; // No need to continue checking.
				}
				
				// Scenario 2: If the placer's PvP is on and is near another player.
				else {
					
					// Find near-placed player's PvP state
					Boolean nearbyState = Settings.getPlayerPvPStates().get(((Player)e).getName());
					
					// With PvP on, one nearby player with PvP off blocks the use, even when other
					// nearby players have PvP on.
					if (!nearbyState) {
						sendPlayerWarning(event.getPlayer(), "You cannot use fire near friendly players!");
						event.setCancelled(true);
						return; // No need to continue checking.
					}
				}
			}
		}
	}
	
	/**
	 * Check player's state of PvP whenever they attempt to place a block of lava while near another player.<br>
	 * <p>
	 * Scenario 1: If the placer's PvP is off -<br>
	 * Result: They cannot place lava near any other players.
	 * </p>
	 * <p>
	 * Scenario 2: If the placer's PvP is on -<br>
	 * Result: They cannot place lava near players with PvP disabled (considered friendly).
	 * </p>
	 * @param event PlayerBucketEmptyEvent is used to obtain who was attempting to place lava.
	 */
	@EventHandler
	public void preventLavaBucket(PlayerBucketEmptyEvent event) {

		// The bucket check reads the item in hand rather than the bucket type on the event, so
		// emptying only counts as lava while a lava bucket is held.
		if (event.isCancelled() || event.getPlayer().getItemInHand().getType() != Material.LAVA_BUCKET)
			return; // If someone else cancelled before this event, leave it cancelled.
		
		// Obtain PvP state from the placer.
		Boolean placerState = Settings.getPlayerPvPStates().get(event.getPlayer().getName());
		
		// Loop through each entity near player placing lava.
		for (Entity e : event.getPlayer().getNearbyEntities(6, 6, 6)) {
			
			// If near another player
			if (e instanceof Player) {
				
				// Scenario 1: If placer's PvP is off, last chance to prevent PvP.
				if (!placerState) {
					// Same rule as fire: with PvP off, the nearest 6-block box around the placer
					// must hold no other player at all.
					sendPlayerWarning(event.getPlayer(), "You must have PvP on to use lava near other players!");
					event.setCancelled(true);
					return; // No need to continue checking.
				}
				
				// Scenario 2: If the placer's PvP is on and is near another player.
				else {
					
					// Find near-placed player's PvP state
					Boolean nearbyState = Settings.getPlayerPvPStates().get(((Player)e).getName());
					
					// The first player found with PvP off ends the scan, so at most one warning is
					// sent per attempt.
					if (!nearbyState) {
						sendPlayerWarning(event.getPlayer(), "You cannot use lava near friendly players!");
						event.setCancelled(true);
						return; // No need to continue checking.
					}
				}
			}
		}
	}
	
	/**
	 * Check player's state of PvP before allowing one player to attack another.<br>
	 * <p>
	 * Scenario 1: If the damager's PvP is off ("Offline") -<br>
	 * Result: They cannot attack any player as they must have PvP on to fight.
	 * </p>
	 * <p>
	 * Scenario 2: If the damager's PvP is on ("Online") -<br>
	 * Result: They cannot attack any players with PvP disabled (considered friendly).
	 * </p>
	 * @param event EntityDamageByEntityEvent is used to obtain damager and defending player's PvP states.
	 */
	@EventHandler
	public void preventPVP(EntityDamageByEntityEvent event) {
		
		// Respecting an earlier cancel keeps protection from other plugins, such as regions, from
		// being overridden here.
		if (event.isCancelled())
			return; // If someone else cancelled before this event, leave it cancelled.
		
		// Check if a player was attacked by an arrow.
		if (event.getEntity() instanceof Player && event.getDamager() instanceof Arrow) {
			
			// Check if this player shot the arrow
			if (((Arrow) event.getDamager()).getShooter() instanceof Player) {
				
				// This player is cast as the "damager"
				Player player = ((Player)((Arrow) event.getDamager()).getShooter());
				
				// Find if this player has PvP enabled or not.
				Boolean damagerState = Settings.getPlayerPvPStates().get(player.getName());
				// Both states are read before any decision, so one cancel covers either side being
				// off; the message below only picks which side to blame.
				Boolean targetState = Settings.getPlayerPvPStates().get(((Player)event.getEntity()).getName());
				
				// Scenario 1: Damager has PvP disabled.
				if (!damagerState || !targetState)
					event.setCancelled(true);
				
				// The damager's own state is reported first; a target's disabled state is only
				// mentioned when the damager has PvP on.
				if (!damagerState) {
					sendPlayerWarning(player, "You must enable PvP to fight! '/PvP On'");
					return;
				}
				// Scenario 2: Defending player has PvP disabled.
				else if (!targetState)
					sendPlayerWarning(player, "This player has PvP disabled!");
			}
			
			// Any arrow hit on a player ends here, including arrows not shot by a player, so the
			// melee branch never sees arrow damage.
			return;
		}
		
		// Check if a player was attacked by another player.
		if (event.getEntity() instanceof Player && event.getDamager() instanceof Player) {
			
			// Only direct player-on-player hits reach here; other projectiles and mobs pass
			// through without a check.
			Boolean damagerState = Settings.getPlayerPvPStates().get(((Player)event.getDamager()).getName());
			Boolean targetState = Settings.getPlayerPvPStates().get(((Player)event.getEntity()).getName());
			
			// Scenario 1: Damager has pvp disabled.
			if (!damagerState || !targetState)
				event.setCancelled(true);
			
			if (!damagerState) {
				sendPlayerWarning((Player)(event.getDamager()), "You must enable PvP to fight! '/PvP On'");
				return;
			}
			// Scenario 2: Defending player has pvp disabled.
			else if (!targetState)
				sendPlayerWarning((Player)(event.getDamager()), "This player has PvP disabled!");
		}
	}
}
