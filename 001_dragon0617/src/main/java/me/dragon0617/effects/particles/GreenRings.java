/*
 * Starts the green-ring effect when a player with effect.greenrings.use clicks the sapling icon in
 * the particle menu. The click cancels any task already stored for that player in the shared
 * timers map. It then schedules a task that draws happy-villager particles on a rising helix
 * around the player every tick, and stores the new task id in the map.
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

public class GreenRings implements Listener {
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		if (p.hasPermission("effect.greenrings.use")) {

			if (inv.getTitle().contains(
					ChatColor.translateAlternateColorCodes('&',
							"&4&lParticle Menu"))) {
				// The event is cancelled before the item checks, so every click inside the menu
				// leaves items in place, even a click on an empty slot.
				e.setCancelled(true);
				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
					if (e.getCurrentItem().getType() == Material.SAPLING) {
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&a&lGreen Rings Enabled"));
						if (EffectsManager.timers.containsKey(p.getUniqueId())) {
							Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
						}
						// Delay 0 and period 1: the first step runs at once, then once every tick.
						int greenring = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {
							double t = 0;
							double r = 0.5;

							@Override
							public void run() {
								Location loc = p.getLocation();
								// Each tick advances π/16 around a 0.5-block circle and rises 0.1
								// per radian. After about 96 ticks t passes 6π, which is three
								// turns and roughly 1.9 blocks up, and the ring starts again at
								// the feet.
								t = t + Math.PI / 16;
								double x = r * Math.cos(t);
								double y = 0.1 * t;
								double z = r * Math.sin(t);
								loc.add(x, y, z);
								for (Player all : Bukkit.getOnlinePlayers()) {
									all.spigot().playEffect(loc, Effect.HAPPY_VILLAGER, 10, 0, 0.0F, 0.0F, 0.0F, 0.0F, 2, 287);
								}
								loc.subtract(x, y, z);

								if (t > Math.PI * 6) {
									t = 0;
									y = 0;
								}
							}
						}
						, 0, 1);

						EffectsManager.timers.put(p.getUniqueId(), greenring);
					}
				}

			}

		}
	}
}
