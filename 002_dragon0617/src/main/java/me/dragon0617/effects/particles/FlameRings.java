/*
 * Turns a click on the flint item in the particle menu into a looping flame spiral around the
 * clicking player. The handler checks the player's permission and the menu title, then cancels the
 * click so the item cannot be taken. It then replaces any effect task the player already has in
 * the shared EffectsManager.timers map with a new repeating task. On each tick that task draws one
 * point of a rising three-turn spiral, sent to every online player.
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

public class FlameRings implements Listener{
	

	
	/**
	 * Bukkit calls this for every inventory click. The permission check runs before the title
	 * check, so this listener never cancels a click from a player who lacks the permission.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		   Player p = (Player) e.getWhoClicked();
		       Inventory inv = e.getInventory();
		   		if(!p.hasPermission("effect.flamerings.use")) return;
		   		if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
		       e.setCancelled(true);
		
		   			if(e.getCurrentItem() == null) return;
		   			if(!e.getCurrentItem().hasItemMeta()) return;
		   			if(e.getCurrentItem().getType() == Material.FLINT) {
		   				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("FlameRingsParticleMessage")));
		   				// Every menu listener stores its task in this same map, so cancelling the
		   				// stored task first leaves each player with at most one running effect.
		   				if(EffectsManager.timers.containsKey(p.getUniqueId())) {
		   					Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
		   				}
		   				final int flamerings = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {  
		   		                // t is the angle in radians and r is the spiral radius in blocks.
		   		                // Both live in the task, so t carries over from one tick to the
		   		                // next.
		   		                double t = 0;
		   		                double r = 0.5;
		   					 
		   					@Override
		   					public void run()	{	
		   						Location loc = p.getLocation();
		   						// Each tick adds π/16, so one full circle takes 32 ticks.
		   						t = t + Math.PI / 16;
		   						double x = r * Math.cos(t);
		   						// Height rises with the angle: after one circle (t = 2π) the point
		   						// is about 0.63 blocks up.
		   						double y = 0.1 * t;
		   						double z = r * Math.sin(t);
		   						loc.add(x, y, z);
		   						for(Player all : Bukkit.getOnlinePlayers()) {
		   							all.spigot().playEffect(loc, Effect.FLAME, 10, 0, 0, 0, 0, 0, 2, 287);
		   						}
		   						// Removes the offset so loc is back at the player's position.
		   						loc.subtract(x, y, z);
		   						// 6π is three circles. On tick 97, t = 97π/16, which is just past
		   						// 6π. That tick's flame is still drawn, at a height of about 1.9
		   						// blocks, and then t restarts at 0, so the spiral starts again at
		   						// the feet.
		   						if (t > 6 * Math.PI) {
		   		                    t = 0;
		   		                    y = 0;
		   		                    return;
		   						}
		   					}
		   				}, 0, 1l);
		   				// Keeps the task id so the next selection from any menu listener can
		   				// cancel this task.
		   				EffectsManager.timers.put(p.getUniqueId(), flamerings);
		   		}
		   		}
		}
}
