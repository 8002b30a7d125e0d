/*
 * Plays a looping spiral of green villager particles around a player who clicks the sapling item
 * in the particle menu. Clicks pass a permission check and a menu-title check, and the click is
 * cancelled. Then the player's previous task in EffectsManager.timers is cancelled and replaced by
 * a new one. Once per tick the scheduled task moves one step along a three-turn rising spiral and
 * shows that point to all online players.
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

public class GreenRings implements Listener{

	

	
	/**
	 * Players without the permission return before the title check, so this listener leaves their
	 * clicks alone.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		   Player p = (Player) e.getWhoClicked();
		       Inventory inv = e.getInventory();
		   		if(!p.hasPermission("effect.greenrings.use")) return;
		   		if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
		       e.setCancelled(true);
		
		   			// These early returns come after the cancel, so a click on an empty slot or on
		   			// an item with no meta is still blocked.
		   			if(e.getCurrentItem() == null) return;
		   			if(!e.getCurrentItem().hasItemMeta()) return;
		   			if(e.getCurrentItem().getType() == Material.SAPLING) {
		   				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("GreenRingsParticleMessage")));
		   				// Cancels the effect started by any earlier menu choice so that two tasks
		   				// never run for one player.
		   				if(EffectsManager.timers.containsKey(p.getUniqueId())) {
		   					Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
		   				}
		   				final int greenring = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {  
		   		                // t (radians) persists across runs. With r = 0.5, the spiral is
		   		                // one block wide.
		   		                double t = 0;
		   		                double r = 0.5;
		   					 
		   					@Override
		   					public void run()	{			
		   						Location loc = p.getLocation();
		   						// A step of π/16 gives 32 ticks per revolution.
		   						t = t + Math.PI / 16;
		   						double x = r * Math.cos(t);
		   						// y = 0.1·t, so the point at t = π sits about 0.31 blocks above
		   						// the player's feet.
		   						double y = 0.1 * t;
		   						double z = r * Math.sin(t);
		   						loc.add(x, y, z);
		   						for(Player all : Bukkit.getOnlinePlayers()) {
		   							all.spigot().playEffect(loc, Effect.HAPPY_VILLAGER, 10, 0, 0, 0, 0, 0, 2, 287);
		   						}
		   						loc.subtract(x, y, z);
		   						// t passes 6π, three revolutions, on the 97th tick. After drawing
		   						// that tick's point, t returns to 0 and the climb restarts.
		   						if (t > 6 * Math.PI) {
		   		                    t = 0;
		   		                    y = 0;
		   		                    return;
		   						}
		   					}
		   				}, 0, 1l);
		   				// Records the task id under the player's UUID so a later selection can
		   				// stop this task.
		   				EffectsManager.timers.put(p.getUniqueId(), greenring);
		   			}
		   		}
		}
}
