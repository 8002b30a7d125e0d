/*
 * Starts a coloured dust effect at a player who clicks the red mushroom item in the particle menu.
 * The handler checks the permission and the menu title, then cancels the click. It cancels the
 * player's previous task from EffectsManager.timers and schedules a new repeating one, whose id
 * replaces the old entry. The task plays the dust at the player's current location through the
 * world on each run.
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

public class Rainbow implements Listener{

	
	
	/**
	 * Players without the permission return before the title check, so their clicks are not
	 * cancelled here.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
				Inventory inv = e.getInventory();
			if(!p.hasPermission("effect.rainbow.use")) return;
			if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
				e.setCancelled(true);

				if(e.getCurrentItem() == null) return;
				if(!e.getCurrentItem().hasItemMeta()) return;
				if(e.getCurrentItem().getType() == Material.RED_MUSHROOM) {
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("RainbowParticleMessage")));
					// All menu listeners share this map, so cancelling here ends whatever effect
					// the player had chosen before.
					if(EffectsManager.timers.containsKey(p.getUniqueId())) {
						Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
					}
					final int rainbow = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {  
						// t stays 1 because nothing changes it.
						double t = 1;
						@Override
						public void run()	{	
							// With t = 1, the spread is x ≈ 0.54, y = 1 and z ≈ 0.84 on every run.
							double x = t * Math.cos(t); 
							double y = t * t; 
							double z = t * Math.sin(t);  
							p.getWorld().spigot().playEffect(p.getLocation(), Effect.COLOURED_DUST, 26, 0, (float) x, (float) y, (float) z , 5, 10, 387);
						}
					}, 0, 0l);
					// Records the new task so a later choice can cancel it.
					EffectsManager.timers.put(p.getUniqueId(), rainbow);
				}
			}

	}
}
