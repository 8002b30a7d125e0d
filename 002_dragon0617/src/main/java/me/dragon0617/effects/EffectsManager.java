/*
 * Acts as the plugin's main class: on enable it registers the particle and menu listeners, binds
 * the three commands to their executors and writes the default config. It also holds static state
 * that other classes reach through the class name, a timers map and a plugin reference pl. Its
 * static helpers build the named items that EffectCommand puts into its menu.
 */
package me.dragon0617.effects;

import java.util.HashMap;
import java.util.UUID;

import me.dragon0617.effect.commands.EffectCommand;
import me.dragon0617.effect.commands.EffectHelp;
import me.dragon0617.effect.commands.EffectSign;
import me.dragon0617.effects.listeners.CancelParticle;
import me.dragon0617.effects.listeners.ExitMenu;
import me.dragon0617.effects.listeners.Quit;
import me.dragon0617.effects.listeners.SignGUI;
import me.dragon0617.effects.particles.Cloud;
import me.dragon0617.effects.particles.Critz;
import me.dragon0617.effects.particles.Cupid;
import me.dragon0617.effects.particles.DragonBreath;
import me.dragon0617.effects.particles.EnderMagic;
import me.dragon0617.effects.particles.Explosion;
import me.dragon0617.effects.particles.FlameRings;
import me.dragon0617.effects.particles.Flames;
import me.dragon0617.effects.particles.FlyingGlyph;
import me.dragon0617.effects.particles.GreenRings;
import me.dragon0617.effects.particles.LavaDrip;
import me.dragon0617.effects.particles.MagicHelix;
import me.dragon0617.effects.particles.Music;
import me.dragon0617.effects.particles.PotionSwirl;
import me.dragon0617.effects.particles.Rain;
import me.dragon0617.effects.particles.Rainbow;
import me.dragon0617.effects.particles.RainyCloud;
import me.dragon0617.effects.particles.Shadow;
import me.dragon0617.effects.particles.Slime;
import me.dragon0617.effects.particles.SmokeCloud;
import me.dragon0617.effects.particles.Snow;
import me.dragon0617.effects.particles.SnowyCloud;
import me.dragon0617.effects.particles.SparkyRing;
import me.dragon0617.effects.particles.Spell;
import me.dragon0617.effects.particles.ThunderCloud;
import me.dragon0617.effects.particles.VoidFog;
import me.dragon0617.effects.particles.Volcano;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EffectsManager extends JavaPlugin {
	
	/**
	 * Static, so its entries outlive any single listener or command object, and it is reached as
	 * EffectsManager.timers with player UUIDs as keys.
	 */
	public static HashMap<UUID, Integer> timers = new HashMap<UUID, Integer>();
	
	/**
	 * Assigned only as the last step of onEnable, so it is null while listeners, commands and
	 * config are being set up.
	 */
	public static Plugin pl;

	@Override
	public void onEnable()
	{
		registerListeners();
		registerCommands();
		registerConfig();
		pl = this;
	}
	
	private void registerListeners() 
	{
		PluginManager pm = Bukkit.getServer().getPluginManager();
		// Each effect class gets one new instance registered with this plugin as owner, and Bukkit
		// unregisters those handlers when the plugin is disabled.
		pm.registerEvents(new Flames(), this);
		pm.registerEvents(new Rain(), this);
		pm.registerEvents(new EnderMagic(), this);
		pm.registerEvents(new Music(), this);
		pm.registerEvents(new Cupid(), this);
		pm.registerEvents(new SparkyRing(), this);
		pm.registerEvents(new Volcano(), this);
		pm.registerEvents(new DragonBreath(), this);
		pm.registerEvents(new GreenRings(), this);
		pm.registerEvents(new Explosion(), this);
		pm.registerEvents(new Slime(), this);
		pm.registerEvents(new Snow(), this);
		pm.registerEvents(new FlyingGlyph(), this);
		pm.registerEvents(new Rainbow(), this);
		pm.registerEvents(new SmokeCloud(), this);
		pm.registerEvents(new Cloud(), this);
		pm.registerEvents(new RainyCloud(), this);
		pm.registerEvents(new SnowyCloud(), this);
		pm.registerEvents(new Shadow(), this);
		pm.registerEvents(new PotionSwirl(), this);
		pm.registerEvents(new FlameRings(), this);
		pm.registerEvents(new Spell(), this);
		pm.registerEvents(new Critz(), this);
		pm.registerEvents(new ThunderCloud(), this);
		pm.registerEvents(new MagicHelix(), this);
		pm.registerEvents(new LavaDrip(), this);
		pm.registerEvents(new VoidFog(), this);
		pm.registerEvents(new ExitMenu(), this);
		pm.registerEvents(new CancelParticle(), this);
		pm.registerEvents(new SignGUI(), this);
		pm.registerEvents(new Quit(), this);
	}
	
	private void registerCommands() 
	{
		// getCommand returns null for a name not declared in plugin.yml, so all three names must
		// be listed there or setExecutor throws during enable.
		getCommand("effectmenu").setExecutor(new EffectCommand());
		getCommand("effecthelp").setExecutor(new EffectHelp());
		getCommand("effectsign").setExecutor(new EffectSign());
	}
	
	private void registerConfig() 
	{
		// copyDefaults(true) merges the defaults from the config.yml bundled in the jar into the
		// loaded config, and saveConfig then writes the result to the data folder.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	public static String Format(String msg)
	{
		msg = msg.replaceAll("&", "&"); 
		return msg;
	}
	
	/**
	 * Builds a one-item stack and sets its name through ItemMeta; getItemMeta returns a copy, so
	 * the name only takes effect once setItemMeta writes it back, and a material without meta such
	 * as AIR gives null meta.
	 */
	public static ItemStack createItem(Material mat, String displayName) {
		ItemStack item = new ItemStack(mat);
		ItemMeta meta = item.getItemMeta();
				
		meta.setDisplayName(displayName);
		
		item.setItemMeta(meta);
		return item;
		
	}
	
	public static ItemStack glassPane(Material material, int amount, byte data, String name) {
		// The stack is built with a count of 1 and a short damage value of 14, and the name is
		// then applied through ItemMeta as in createItem.
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		ItemMeta meta = pane.getItemMeta();
		meta.setDisplayName(name);
		pane.setItemMeta(meta);		
		return pane;
	}
	
	

}
