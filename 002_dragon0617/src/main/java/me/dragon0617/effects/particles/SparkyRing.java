/*
 * Draws a rising firework-spark spiral around a player who clicks the firework item in the
 * particle menu. A permitted click in the menu is cancelled. The player's task in
 * EffectsManager.timers is then cancelled and replaced by a new task that runs every tick. Its id
 * is stored under the player's UUID. The task keeps its angle between runs and plots one point per
 * tick on a three-turn spiral, sent to every online player.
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

public class SparkyRing implements Listener{


	
	/**
	 * The permission check runs before the title check, so this listener leaves the clicks of
	 * other players alone.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
				   Inventory inv = e.getInventory();
			if(!p.hasPermission("effect.sparkyrings.use")) return;
			if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
	            e.setCancelled(true);

				    // These returns follow the cancel, so empty slots and items without meta still
				    // cannot be moved.
				    if(e.getCurrentItem() == null) return;
				    if(!e.getCurrentItem().hasItemMeta()) return;
				    if(e.getCurrentItem().getType() == Material.FIREWORK) {
				            p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("SparkyRingsParticleMessage")));
				            	// Ends any earlier effect so that a player never has two tasks.
				            	if(EffectsManager.timers.containsKey(p.getUniqueId())) {
				        				Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
				        			}
				    							final int sparkyhelix = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {  
				    									// t is the angle in radians and carries across
				    									// ticks. r = 0.5 gives a one-block-wide spiral.
				    									double t = 0;
				    				     		        double r = 0.5;
				    								 
				    								@Override
				    					            public void run()	{			
				    				     				Location loc = p.getLocation();
				    				     				// With a step of π/16, each circle takes 32 ticks.
				    				     				t = t + Math.PI / 16;
				    				     				double x = r * Math.cos(t);
				    				     				// y = 0.1·t, so at t = 6π the point is about 1.88
				    				     				// blocks above the feet.
				    				     				double y = 0.1 * t;
				    				     				double z = r * Math.sin(t);
				    				     				loc.add(x, y, z);
				    				     				for(Player all : Bukkit.getOnlinePlayers()) {
				    				     					all.spigot().playEffect(loc, Effect.FIREWORKS_SPARK, 10, 0, 0, 0, 0, 0, 2, 287);
				    				     				} 
				    				     				// Takes the offset back off so loc is at the
				    				     				// player's position again.
				    				     				loc.subtract(x, y, z);
				    				     				// t first exceeds 6π on tick 97 (97π/16). After that
				    				     				// tick's spark is drawn, t goes back to 0 and the
				    				     				// spiral restarts at the bottom.
				    				     				if (t > 6 * Math.PI) {
				    				     		            t = 0;
				    				     		            y = 0;
				    				     		            return;
				    				     				}
				    					
				    								}
				    							}, 0, 1l);
				    								// The stored id lets the next selection cancel this
				    								// task.
				    								EffectsManager.timers.put(p.getUniqueId(), sparkyhelix);
				    						
				    				}
				    		}
			}
}
