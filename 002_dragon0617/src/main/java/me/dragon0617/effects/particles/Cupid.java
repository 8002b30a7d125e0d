/*
 * Reacts to clicks in an inventory whose title contains the colour-coded "Particle Menu" text,
 * cancelling each one. When a player with effect.cupid.use clicks an emerald that has item meta,
 * it sends the configured message and starts a repeating task that plays heart particles at the
 * player's location. The new task ID replaces, in EffectsManager.timers, the ID of any earlier
 * task, which is cancelled before scheduling.
 */
package me.dragon0617.effects.particles;

import me.dragon0617.effects.EffectsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Listener that starts a burst of hearts for a player who clicks an emerald in the particle menu.
 */
public class Cupid implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		// Without this permission the method returns before cancelling, so the click is cancelled
		// only by other listeners.
		if(!p.hasPermission("effect.cupid.use")) return;
		if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
			e.setCancelled(true);

			// An empty slot gives a null item, and an item with no meta is skipped.
			if(e.getCurrentItem() == null) return;
			if(!e.getCurrentItem().hasItemMeta()) return;
			if(e.getCurrentItem().getType() == Material.EMERALD) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("CupidParticleMessage")));
				if(EffectsManager.timers.containsKey(p.getUniqueId())) {
					// Only the task is cancelled here; the map entry is overwritten by the put
					// below.
					Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
				}
				final int cupid = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {
					// t stays 1, so the spread is the same on every run, as in Rain.
					double t = 1;

					@Override
					public void run() {
						double x = t * Math.cos(t);
						double y = t * t;
						double z = t * Math.sin(t);
						// The spread works out to about 0.54, 1 and 0.84 blocks on x, y and z;
						// speed 5, 10 hearts per run, radius argument 387.
						p.getWorld().spigot().playEffect(p.getLocation(), Effect.HEART, 26, 0, (float) x, (float) y, (float) z , 5, 10, 387);
					}
				}, 0, 0l);
				EffectsManager.timers.put(p.getUniqueId(), cupid);
			}
		}
	}
}
