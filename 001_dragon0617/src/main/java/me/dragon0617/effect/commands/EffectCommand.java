/*
 * Builds and opens the particle chooser for a player who runs /effectmenu. Each call creates a new
 * 45-slot inventory. It fills the even slots 0 to 34 with one named icon per effect, adds an exit
 * icon and a clear icon, and lays glass panes along the bottom row. The particle listeners
 * recognise a click by this title and by each icon's material, so a change to either here must
 * also be made there.
 */
package me.dragon0617.effect.commands;

import me.dragon0617.effects.EffectsManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class EffectCommand implements CommandExecutor{
	/**
	 * These fields are reused on every call: the executor is registered as a single instance, so
	 * each run of the command overwrites them.
	 */
	@SuppressWarnings("unused")
	private Inventory inv;
	@SuppressWarnings("unused")
	private ItemStack item, pane;
	/**
	 * Always returns true, so Bukkit never prints the command's usage text, even when the sender
	 * is not a player and nothing happens.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {	
			if (cmd.getName().equalsIgnoreCase("effectmenu")) {
				Player p = (Player) sender;
				
				// 45 slots make five rows of nine. The holder is null, and the listeners recognise
				// the menu only by this title.
				inv = Bukkit.getServer().createInventory(null, 45, ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"));
				
				// Icons go on every other slot to form a checkerboard: five in slots 0–8, four in
				// 10–16, five in 18–26 and four in 28–34, eighteen effects in all.
				item = EffectsManager.createItem(Material.BLAZE_POWDER, ChatColor.translateAlternateColorCodes('&', "&6&lFlame Cube"));
				inv.setItem(0, item);				
				item = EffectsManager.createItem(Material.WATER_BUCKET, ChatColor.translateAlternateColorCodes('&', "&3&lRain"));
				inv.setItem(2, item);
				item = EffectsManager.createItem(Material.EYE_OF_ENDER, ChatColor.translateAlternateColorCodes('&', "&d&lEnder Magic"));
				inv.setItem(4, item);
				item = EffectsManager.createItem(Material.EMERALD, ChatColor.translateAlternateColorCodes('&', "&c&lCupid"));
				inv.setItem(6, item);
				item = EffectsManager.createItem(Material.JUKEBOX, ChatColor.translateAlternateColorCodes('&', "&a&lMusic Note"));
				inv.setItem(8, item);
				item = EffectsManager.createItem(Material.FIREWORK, ChatColor.translateAlternateColorCodes('&', "&f&lSparky Rings "));
				inv.setItem(10, item);
				item = EffectsManager.createItem(Material.LAVA_BUCKET, ChatColor.translateAlternateColorCodes('&', "&6&lVolcano "));
				inv.setItem(12, item);
				item = EffectsManager.createItem(Material.BLAZE_ROD, ChatColor.translateAlternateColorCodes('&', "&6&lFlame Snake "));
				inv.setItem(14, item);
				item = EffectsManager.createItem(Material.SAPLING, ChatColor.translateAlternateColorCodes('&', "&a&lGreen Rings "));
				inv.setItem(16, item);
				item = EffectsManager.createItem(Material.TNT, ChatColor.translateAlternateColorCodes('&', "&7&lExplosion"));
				inv.setItem(18, item);
				item = EffectsManager.createItem(Material.SLIME_BALL, ChatColor.translateAlternateColorCodes('&', "&a&lSlime"));
				inv.setItem(20, item);
				item = EffectsManager.createItem(Material.SNOW_BALL, ChatColor.translateAlternateColorCodes('&', "&3&lSnow"));
				inv.setItem(22, item);
				item = EffectsManager.createItem(Material.BOOK, ChatColor.translateAlternateColorCodes('&', "&f&lFlying Glyph"));
				inv.setItem(24, item);
				// Each letter of this name gets its own colour code.
				item = EffectsManager.createItem(Material.RED_MUSHROOM, ChatColor.translateAlternateColorCodes('&', "&4&lR&6&la&e&li&a&ln&b&lb&9&lo&d&lw"));
				inv.setItem(26, item);
				item = EffectsManager.createItem(Material.FLINT_AND_STEEL, ChatColor.translateAlternateColorCodes('&', "&6&lSmoke Cloud"));
				inv.setItem(28, item);
				item = EffectsManager.createItem(Material.WEB, ChatColor.translateAlternateColorCodes('&', "&f&lCloud"));
				inv.setItem(30, item);
				item = EffectsManager.createItem(Material.BROWN_MUSHROOM, ChatColor.translateAlternateColorCodes('&',"&3&lRainy Cloud"));
				inv.setItem(32, item);
				item = EffectsManager.createItem(Material.SNOW_BLOCK, ChatColor.translateAlternateColorCodes('&',"&f&lSnowy Cloud"));
				inv.setItem(34, item);
				// Slot 36 is the left end of the bottom row, and slot 40 is its middle.
				item = EffectsManager.createItem(Material.IRON_DOOR, ChatColor.translateAlternateColorCodes('&', "&4&lExit"));
				inv.setItem(36, item);
				item = EffectsManager.createItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&4&lClear Particle Effects "));
				inv.setItem(40, item);
				//Glass Panes
				pane = EffectsManager.glassPane(Material.STAINED_GLASS_PANE, 1, (byte)14, ChatColor.translateAlternateColorCodes('&', "&4&lGlass"));
				// One pane stack fills the remaining bottom-row slots 37–39 and 41–44, so only the
				// exit and clear icons stand out there.
				inv.setItem(37, pane);
				inv.setItem(38, pane);
				inv.setItem(39, pane);
				inv.setItem(41, pane);
				inv.setItem(42, pane);
				inv.setItem(43, pane);
				inv.setItem(44, pane);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lParticle Menu has been opened"));
				p.openInventory(inv);
			}
		}
		return true;
	}
}
