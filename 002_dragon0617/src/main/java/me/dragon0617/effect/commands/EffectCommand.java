/*
 * Builds and opens a 54-slot chest menu of named effect icons and bottom-row controls for the
 * player who runs the effectmenu command. Each icon comes from EffectsManager.createItem, given a
 * material and a name whose '&' codes are turned into chat formatting. The bottom-row panes come
 * from EffectsManager.glassPane. The menu is only built and shown here, and nothing in this class
 * reacts to clicks on it.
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

/**
 * EffectsManager.registerCommands creates one instance that serves every effectmenu call, so its
 * fields are overwritten on each run instead of being kept per player.
 */
public class EffectCommand implements CommandExecutor
{
    
    /**
     * Holds the menu built by the latest call, and each call creates a new inventory, so two
     * players never get the same inventory object.
     */
    private Inventory inv;
    /**
     * Scratch reference for the icon being placed; createItem returns a new ItemStack each time,
     * so reassigning it does not change what is already in earlier slots.
     */
    private ItemStack item;
    /**
     * Holds the one pane built for the bottom row, which is then placed into seven slots.
     */
    private ItemStack pane;
 
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        // Only a player running effectmenu gets a menu, while the console or any other command
        // routed here falls through with no reply.
        if (sender instanceof Player && command.getName().equalsIgnoreCase("effectmenu")) 
        {
            Player player = (Player) sender;
            // 9 * 6 gives 54 slots (0 to 53), the most a chest menu shows. Effect icons sit on even
            // slots 0 to 44 and on the odd slots 37 to 43, and the last row, 45 to 53, holds the exit,
            // clear and glass controls.
            inv = Bukkit.getServer().createInventory(null, 9 * 6, ChatColor.translateAlternateColorCodes('&', "&4&lParticle Menu"));
            // The name goes through translateAlternateColorCodes before it becomes the display
            // name, so '&' codes show as real formatting.
            item = EffectsManager.createItem(Material.BLAZE_POWDER, ChatColor.translateAlternateColorCodes('&', "&6&lFlames"));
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
            item = EffectsManager.createItem(Material.BLAZE_ROD, ChatColor.translateAlternateColorCodes('&', "&6&lDragon Breath "));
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
            // The name switches colour code before every letter, so each letter of the word has
            // its own colour.
            item = EffectsManager.createItem(Material.RED_MUSHROOM, ChatColor.translateAlternateColorCodes('&', "&4&lR&6&la&e&li&a&ln&b&lb&9&lo&d&lw"));
            inv.setItem(26, item);
            item = EffectsManager.createItem(Material.FLINT_AND_STEEL, ChatColor.translateAlternateColorCodes('&', "&6&lSmoke Cloud"));
            inv.setItem(28, item);
            item = EffectsManager.createItem(Material.WEB, ChatColor.translateAlternateColorCodes('&', "&f&lCloud"));
            inv.setItem(30, item);
            item = EffectsManager.createItem(Material.BROWN_MUSHROOM, ChatColor.translateAlternateColorCodes('&', "&3&lRainy Cloud"));
            inv.setItem(32, item);
            item = EffectsManager.createItem(Material.SNOW_BLOCK, ChatColor.translateAlternateColorCodes('&', "&f&lSnowy Cloud"));
            inv.setItem(34, item);
            item = EffectsManager.createItem(Material.COAL, ChatColor.translateAlternateColorCodes('&', "&8&lShadow"));
            inv.setItem(36, item);
            item = EffectsManager.createItem(Material.FERMENTED_SPIDER_EYE, ChatColor.translateAlternateColorCodes('&', "&7&lPotion Swirl"));
            inv.setItem(38, item);
            item = EffectsManager.createItem(Material.FLINT, ChatColor.translateAlternateColorCodes('&', "&6&lFlame Rings"));
            inv.setItem(40, item);
            item = EffectsManager.createItem(Material.STICK, ChatColor.translateAlternateColorCodes('&', "&3&lSpell"));
            inv.setItem(42, item);
            item = EffectsManager.createItem(Material.DIAMOND_SWORD, ChatColor.translateAlternateColorCodes('&', "&c&lCritz"));
            inv.setItem(44, item);
            // The odd slots are filled after the even run, in the fifth-row gaps between Shadow,
            // Potion Swirl, Flame Rings, Spell and Critz.
            item = EffectsManager.createItem(Material.FIREBALL, ChatColor.translateAlternateColorCodes('&', "&8&lThunder Cloud"));
            inv.setItem(37, item);
            // The name alternates between two colour codes letter by letter.
            item = EffectsManager.createItem(Material.DRAGON_EGG, ChatColor.translateAlternateColorCodes('&', "&5&lM&f&la&5&lg&f&li&5&lc &5&lH&f&le&5&ll&f&li&5&lx"));
            inv.setItem(39, item);
            item = EffectsManager.createItem(Material.NETHERRACK, ChatColor.translateAlternateColorCodes('&',"&6&lLava Drip"));
            inv.setItem(41, item);
            item = EffectsManager.createItem(Material.BEDROCK, ChatColor.translateAlternateColorCodes('&',"&8&lVoid Fog"));
            inv.setItem(43, item);
            item = EffectsManager.createItem(Material.IRON_DOOR, ChatColor.translateAlternateColorCodes('&',"&4&lExit"));
            // Slot 45 is the first slot of the bottom row.
            inv.setItem(45, item);
            item = EffectsManager.createItem(Material.BARRIER, ChatColor.translateAlternateColorCodes('&', "&4&lClear Particle Effects "));
			// Slot 49 is the middle of the bottom row, between the panes in 46 to 48 and 50 to 53.
			inv.setItem(49, item);	 
			//Glass
			pane = EffectsManager.glassPane(Material.STAINED_GLASS_PANE, 1, (byte) 14, ChatColor.translateAlternateColorCodes('&', "&4&lGlass"));
			inv.setItem(46, pane);
			inv.setItem(47, pane);
			inv.setItem(48, pane);
			inv.setItem(50, pane);
			inv.setItem(51, pane);
			inv.setItem(52, pane);
			inv.setItem(53, pane);
            // The confirmation is sent before openInventory, so it is already in chat when the
            // menu appears.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&6&lParticle Menu has been opened"));
            player.openInventory(inv);
        }
        // Returning true on every path tells Bukkit the command was handled, so it never prints
        // the plugin.yml usage text, even for a console sender.
        return true;
  }
  }
