package me.dragon0617.effects.listeners;

import me.dragon0617.effects.EffectsManager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Listener that stops the running effect of a player who leaves the server.
 */
public class Quit implements Listener{

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		// Removing the entry stops timers from keeping an id for a player who is gone.
		if(!EffectsManager.timers.containsKey(p.getUniqueId())) return;
		Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.remove(p.getUniqueId()));
	}
}
