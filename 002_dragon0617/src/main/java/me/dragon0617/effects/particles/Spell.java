/*
 * Starts an instant-spell particle effect at a player who clicks the stick in the particle menu.
 * The handler checks the spell permission and the menu title, then cancels the click. It cancels
 * the player's current task held in EffectsManager.timers, schedules a new repeating one, and
 * stores its id under the player's UUID. Each run of that task plays the particle at the player's
 * current location.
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

public class Spell implements Listener{


	
	/**
	 * Because the permission is checked first, this listener only cancels clicks from players who
	 * hold it.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
				    Inventory inv = e.getInventory();
			if(!p.hasPermission("effect.spell.use")) return;
			if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
				e.setCancelled(true);

				        // The click stays cancelled when these return, including for empty slots
				        // and items without meta.
				        if(e.getCurrentItem() == null) return;
				        if(!e.getCurrentItem().hasItemMeta()) return;
				        if(e.getCurrentItem().getType() == Material.STICK) {
				          p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("SpellParticleMessage")));
				          	// Every menu listener shares this map, so cancelling here stops
				          	// whatever effect was running before.
				          	if(EffectsManager.timers.containsKey(p.getUniqueId())) {
				      				Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
				      			}
				  							final int spell = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {  
				  								// Nothing changes t after this, so each run uses t =
				  								// 1.
				  								double t = 1;
				                              @Override
				                              public void run()	{	
				  							    // x = cos 1 ≈ 0.54, y = 1 and z = sin 1 ≈ 0.84.
				  							    // These are the spread on each axis, with speed 5
				  							    // and 10 particles.
				  							    double x = t * Math.cos(t); 
				  							    double y = t * t; 
				  							    double z = t * Math.sin(t);  
				  							    p.getWorld().spigot().playEffect(p.getLocation(), Effect.INSTANT_SPELL, 26, 0, (float) x, (float) y, (float) z , 5, 10, 387);
				  									}
				  							}, 0, 0l);
				                                // Keeps the id so the next selection can cancel this
				                                // task.
				                                EffectsManager.timers.put(p.getUniqueId(), spell);
				  						}
				  				}
			}
}
