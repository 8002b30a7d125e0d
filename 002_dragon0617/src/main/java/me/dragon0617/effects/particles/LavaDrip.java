/*
 * Starts a lava drip effect at a player who clicks the netherrack item in the particle menu. After
 * the permission and title checks, the click is cancelled. Any effect task the player already has
 * in EffectsManager.timers is cancelled, and a new repeating task is scheduled and stored there
 * under the player's UUID. Each time the task runs, it plays the particle at the player's current
 * location through the world, so nearby players see it.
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

public class LavaDrip implements Listener{


	
	/**
	 * The permission is checked before the title, so only permitted players have their clicks
	 * cancelled by this listener.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
	   if(!p.hasPermission("effect.lavadrip.use")) return;
	   if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
	       e.setCancelled(true);
               // The click is already cancelled when these checks return, so empty slots and items
               // without meta stay blocked.
               if(e.getCurrentItem() == null) return;
               if(!e.getCurrentItem().hasItemMeta()) return;
               if(e.getCurrentItem().getType() == Material.NETHERRACK) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("LavaDripParticleMessage")));
                        	// Stops the player's previous effect; every menu listener shares this
                        	// map.
                        	if(EffectsManager.timers.containsKey(p.getUniqueId())) {
                				Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
                			}
            							final int lavadrip = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {  
            								// t is set once and never changed, so every run
            								// computes the same values below.
            								double t = 1;
                                            @Override
                                            public void run()	{			
            							    // With t = 1: x = 2 + cos 1 ≈ 2.54, y = 1 and z = 2 +
            							    // sin 1 ≈ 2.84. These are cast to float and passed as
            							    // the particle spread on each axis, with speed 3 and a
            							    // count of 3.
            							    double x = t * 2 + Math.cos(t); 
            							    double y = t * t; 
            							    double z = t * 2 + Math.sin(t);  
            							    p.getWorld().spigot().playEffect(p.getLocation(), Effect.LAVADRIP, 26, 0, (float) x, (float) y, (float) z , 3, 3, 387);
            								}
            							}, 0, 0l);
                            							// Stores the task id so the next menu choice can
                            							// cancel it.
                            							EffectsManager.timers.put(p.getUniqueId(), lavadrip);
            					}
        				}
	   }
}
