/*
 * Cancels every click in an inventory whose title contains the colour-coded "Particle Menu" text.
 * A click on a barrier that has item meta stops the player's running effect through
 * EffectsManager.timers and sends the configured clear message.
 */
package me.dragon0617.effects.listeners;

import me.dragon0617.effects.EffectsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Listener that stops the running effect of a player who clicks the barrier in the particle menu.
 */
public class CancelParticle implements Listener{

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
			// Cancelled before the item checks, so even clicks on empty slots cannot move items in
			// the menu.
			e.setCancelled(true);

			if(e.getCurrentItem() == null) return;
			if(!e.getCurrentItem().hasItemMeta()) return;
			if(e.getCurrentItem().getType() == Material.BARRIER) {
				if(EffectsManager.timers.containsKey(p.getUniqueId())) {
					// remove hands back the task ID and drops the entry in one step, so a second
					// barrier click finds nothing to cancel.
					Bukkit.getServer().getScheduler().cancelTask(EffectsManager.timers.remove(p.getUniqueId()));
				}
				// The message is sent whether or not an effect was running.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', EffectsManager.pl.getConfig().getString("ClearParticleMessage")));
			}
		}
	}
}
