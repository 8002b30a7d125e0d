/*
 * Cancels every click in an inventory whose title contains the colour-coded "Particle Menu" text,
 * and closes the inventory when the clicked item is an iron door with item meta.
 */
package me.dragon0617.effects.listeners;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

/**
 * Listener that closes the particle menu for a player who clicks its iron door.
 */
public class ExitMenu implements Listener{

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		Player p = (Player) e.getWhoClicked();
		Inventory inv = e.getInventory();
		if(inv.getTitle().contains(ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"))) {
			// Cancelling before the null and meta checks keeps even empty-slot clicks from
			// changing the menu.
			e.setCancelled(true);

			if(e.getCurrentItem() == null) return;
			if(!e.getCurrentItem().hasItemMeta()) return;
			if(e.getCurrentItem().getType() == Material.IRON_DOOR) {
				p.closeInventory();
			}
		}
	}
}
