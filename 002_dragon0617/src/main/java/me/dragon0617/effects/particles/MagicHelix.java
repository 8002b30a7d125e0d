/*
 * Draws a rising magic spiral around a player who clicks the dragon egg item in the particle menu.
 * A click passes only if the player has the permission and the inventory title contains the menu's
 * coloured title; the click is then cancelled. The player's existing effect task from the shared
 * EffectsManager.timers map is cancelled. A new task is scheduled each tick and its id is stored
 * under the player's UUID. Each run of that task places two particle types at the same point of a
 * three-turn spiral and shows them to every online player.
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

public class MagicHelix implements Listener{
	
		/**
		 * Bukkit calls this for every inventory click. Returning on a missing permission before
		 * the title check leaves other players' clicks untouched here.
		 */
		@EventHandler
		public void onClick(InventoryClickEvent e) {
			Player p = (Player) e.getWhoClicked();
                Inventory inv = e.getInventory();
			if(!p.hasPermission("effect.magichelix.use")) return;
			if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
                e.setCancelled(true);
	
                    // Because these returns follow the cancel, clicks on empty slots or on items
                    // without meta are still cancelled.
                    if(e.getCurrentItem() == null) return;
                    if(!e.getCurrentItem().hasItemMeta()) return;
                    if(e.getCurrentItem().getType() == Material.DRAGON_EGG) {
                                 p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("MagicHelixParticleMessage")));
                                  // Clearing the old task first keeps a single effect per player
                                  // across all menu listeners.
                                  if(EffectsManager.timers.containsKey(p.getUniqueId())) {
                						Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.get(p.getUniqueId()));
                				  }
                							final int magichelix = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(EffectsManager.pl, new BukkitRunnable() {  
                									 // The angle t lives in the task and grows on each
                									 // run. The radius r is fixed at half a block.
                									 double t = 0;
                				     		        double r = 0.5;
                									@Override
                								    public void run()	{			
                				     				Location loc = p.getLocation();
                				     				// π/16 per tick means 32 ticks per circle.
                				     				t = t + Math.PI / 16;
                				     				double x = r * Math.cos(t);
                				     				// Height is 0.1 per radian: at t = 4π, two circles
                				     				// in, the point is about 1.26 blocks up.
                				     				double y = 0.1 * t;
                				     				double z = r * Math.sin(t);
                				     				loc.add(x, y, z);
                				     				// Each online player gets both the instant-spell and
                				     				// the witch-magic particle at the same point.
                				     				for(Player all : Bukkit.getOnlinePlayers()) {
                				     					all.spigot().playEffect(loc, Effect.INSTANT_SPELL, 10, 0, 0, 0, 0, 0, 2, 287);
                				     					all.spigot().playEffect(loc, Effect.WITCH_MAGIC, 10, 0, 0, 0, 0, 0, 2, 287);
                				     				} 
                				     				// Undoes the offset so loc is back at the player's
                				     				// position.
                				     				loc.subtract(x, y, z);
                				     				// The 97th tick pushes t to 97π/16, just over 6π.
                				     				// That point is drawn first, and then t starts again
                				     				// at 0.
                				     				if (t > 6 * Math.PI) {
                				     		            t = 0;
                				     		            y = 2;
                				     		            return;
                				     				}
                									}
                								}, 0, 1l);
                								// The id lets a later selection from any menu cancel
                								// this task.
                								EffectsManager.timers.put(p.getUniqueId(), magichelix);
						}
				}
		}
		

}
