/*
 * Cancels clicks in an inventory whose title contains the colour-coded "Particle Menu" text. When
 * a player with effect.dragonbreath.use clicks a blaze rod that has item meta, it sends the
 * configured message and schedules a task that runs every tick. Each run steps an angle, places
 * one point of a rising helix around the player and shows flame and smoke there to each online
 * player. The task ID replaces any earlier one in EffectsManager.timers, and the earlier task is
 * cancelled first.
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
 * Listener that starts a helix of flame and smoke for a player who clicks a blaze rod in the
 * particle menu.
 */
public class DragonBreath implements Listener{

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		// A denied player returns here before the click is cancelled.
		if(!p.hasPermission("effect.dragonbreath.use")) return;
		if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
			e.setCancelled(true);

			if(e.getCurrentItem() == null) return;
			if(!e.getCurrentItem().hasItemMeta()) return;
			if(e.getCurrentItem().getType() == Material.BLAZE_ROD) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("DragonBreathParticleMessage")));
				if(EffectsManager.timers.containsKey(p.getUniqueId())) {
					// The cancelled ID stays in the map until the put below replaces it.
					Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
				}
				final int dragonbreath = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {
					// The angle in radians. It lives in this task, so each player's helix keeps
					// its own phase.
					double t = 0;
					double r = 0.5;

					@Override
					public void run() {
						Location loc = p.getLocation();
						// The same helix as FlameRings: pi/16 a tick, radius 0.5, three turns.
						t = t + Math.PI / 16;
						// After the first step t = π/16 ≈ 0.196, giving x ≈ 0.490, y ≈ 0.020 and z
						// ≈ 0.098.
						double x = r * Math.cos(t);
						double y = 0.1 * t;
						double z = r * Math.sin(t);
						loc.add(x, y, z);
						// Each call is sent to every online player rather than played in the
						// world, with 2 particles, no spread and a radius argument of 287.
						for(Player all : Bukkit.getOnlinePlayers()) {
							all.spigot().playEffect(loc, Effect.FLAME, 10, 0, 0, 0, 0, 0, 2, 287);
							all.spigot().playEffect(loc, Effect.LARGE_SMOKE, 10, 0, 0, 0, 0, 0, 2, 287);
						}
						// Undoes the offset added above, leaving loc back at the player's
						// position.
						loc.subtract(x, y, z);
						// t passes 6π ≈ 18.85 after about 96 ticks, when the helix is 0.1 × 18.85
						// ≈ 1.88 blocks up; resetting to 0 starts it again at the feet.
						if (t > 6 * Math.PI) {
							t = 0;
						}
					}
				}, 0, 1l);
				EffectsManager.timers.put(p.getUniqueId(), dragonbreath);
			}
		}
	}
}
