/*
 * Starts the sparky-ring effect when a player with effect.sparkyrings.use clicks the firework icon
 * in the particle menu. Any task already stored for that player in the shared timers map is
 * cancelled. A new repeating task takes its place, drawing firework sparks on a helix around the
 * player every tick.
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

public class SparkyRing implements Listener {
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		final Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		// Without this permission, the listener ignores the click entirely: it neither cancels the
		// click nor touches the timers.
		if (p.hasPermission("effect.sparkyrings.use")) {

			if (inv.getTitle().contains(
					ChatColor.translateAlternateColorCodes('&',
							"&4&lParticle Menu"))) {
				e.setCancelled(true);
				if (e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()) {
					if (e.getCurrentItem().getType() == Material.FIREWORK) {
						p.sendMessage(ChatColor.translateAlternateColorCodes(
								'&', "&f&lSparky Rings Enabled"));
						if (EffectsManager.timers.containsKey(p.getUniqueId())) {
							Bukkit.getServer()
									.getScheduler()
									.cancelTask(
											EffectsManager.timers.get(p
													.getUniqueId()));
						}
						// The id is stored below so that the player's next effect choice can
						// cancel this task.
						int sparkyhelix = Bukkit.getServer().getScheduler()
								.scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {
					double t = 0;
					double r = 0.5;

					@Override
					public void run() {
						// The location is read again each tick, so the ring follows the player as
						// they move.
						Location loc = p.getLocation();
						t = t + Math.PI / 16;
						double x = r * Math.cos(t);
						double y = 0.1 * t;
						double z = r * Math.sin(t);
						loc.add(x, y, z);
						for (Player all : Bukkit.getOnlinePlayers()) {
							// Sent to each online player with zero offset and zero speed, two
							// particles per call, visible within 287 blocks.
							all.spigot().playEffect(loc,
									Effect.FIREWORKS_SPARK, 10, 0, 0.0F, 0.0F,
									0.0F, 0.0F, 2, 287);
						}
						loc.subtract(x, y, z);

						if (t > Math.PI * 6) {
							t = 0;
							y = 0;
						}
						}}, 0, 1);

						EffectsManager.timers.put(p.getUniqueId(), sparkyhelix);
					}
				}

			}

		}
	}
}
