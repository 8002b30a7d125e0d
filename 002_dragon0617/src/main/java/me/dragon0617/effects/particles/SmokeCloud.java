/*
 * Starts a repeating large-smoke effect above a player who clicks flint and steel in the particle
 * menu, after sending the configured message. The click is cancelled once the menu title matches,
 * and EffectsManager.timers keeps one task per player UUID by cancelling the old id before storing
 * the new one.
 */
package me.dragon0617.effects.particles;

import me.dragon0617.effects.EffectsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener that starts a cloud of smoke over the head for a player who clicks flint and steel in
 * the particle menu.
 */
public class SmokeCloud implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		if(!p.hasPermission("effect.smokecloud.use")) return;
		if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
			e.setCancelled(true);

			if(e.getCurrentItem() == null) return;
			if(!e.getCurrentItem().hasItemMeta()) return;
			if(e.getCurrentItem().getType() == Material.FLINT_AND_STEEL) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("SmokeCloudParticleMessage")));
				if(EffectsManager.timers.containsKey(p.getUniqueId())) {
					// Skipping this would leave the earlier task running with no stored id left to
					// stop it.
					Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
				}
				final int smokecloud = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {
					@Override
					public void run() {
						// The cloud hangs 3 blocks above the player.
						Location loc = p.getLocation().add(0, 3, 0);
						// The location is read anew on each run, so the cloud follows the player:
						// 10 particles at speed 0, spread 0.5 on x and z but only 0.1 vertically.
						p.getWorld().spigot().playEffect(loc, Effect.LARGE_SMOKE, 0, 0, 0.5F, 0.1F, 0.5F, 0, 10, 387);
					}
				}, 0, 0l);
				EffectsManager.timers.put(p.getUniqueId(), smokecloud);
			}
		}
	}
}
