/*
 * Plugin entry point. On enable it registers each particle and menu listener, binds the three
 * commands and writes the default config. It holds state shared with the other classes: a map from
 * player UUID to the id of that player's running particle task, and a static handle to the plugin
 * that is used when scheduling tasks. The two static item builders make the named icons shown in
 * the particle menu.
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
import me.dragon0617.effects.particles.Cupid;
import me.dragon0617.effects.particles.EnderMagic;
import me.dragon0617.effects.particles.Explosion;
import me.dragon0617.effects.particles.Flames;
import me.dragon0617.effects.particles.DragonBreath;
import me.dragon0617.effects.particles.FlyingGlyph;
import me.dragon0617.effects.particles.GreenRings;
import me.dragon0617.effects.particles.Music;
import me.dragon0617.effects.particles.Rain;
import me.dragon0617.effects.particles.Rainbow;
import me.dragon0617.effects.particles.RainyCloud;
import me.dragon0617.effects.particles.Slime;
import me.dragon0617.effects.particles.SmokeCloud;
import me.dragon0617.effects.particles.Snow;
import me.dragon0617.effects.particles.SnowyCloud;
import me.dragon0617.effects.particles.SparkyRing;
import me.dragon0617.effects.particles.Volcano;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class EffectsManager extends JavaPlugin{

	/**
	 * Holds one scheduler task id per player. The particle listeners cancel the stored id before
	 * storing a new one, which keeps one such effect running per player.
	 */
	public static HashMap<UUID, Integer> timers = new HashMap<UUID, Integer>();
	
	/**
	 * Set at the end of onEnable. The particle listeners pass it to scheduleSyncRepeatingTask as
	 * the owner of the task.
	 */
	public static Plugin pl; 
	
	public void onEnable(){
		registerListeners();
		registerCommands();
		registerConfig();
		
		pl = this;
	}
	
	private void registerListeners(){
		PluginManager pm = Bukkit.getServer().getPluginManager();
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
		pm.registerEvents(new ExitMenu(), this);
		pm.registerEvents(new CancelParticle(), this);
		pm.registerEvents(new SignGUI(), this);
		pm.registerEvents(new Quit(), this);
	}
	
	private void registerCommands(){
		// Each name must be declared in the plugin description; otherwise getCommand returns null
		// and enabling fails here.
		getCommand("effectmenu").setExecutor(new EffectCommand());
		getCommand("effecthelp").setExecutor(new EffectHelp());
		getCommand("effectsign").setExecutor(new EffectSign());
	}
	
	private void registerConfig(){
		// Copies defaults from the bundled config into the live config and writes it out, which
		// creates the file on first start.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	
	/**
	 * Returns one item of the given material whose meta carries the display name. The caller has
	 * already colour-translated the name.
	 */
	public static ItemStack createItem(Material mat, String displayName){
	    ItemStack item = new ItemStack(mat);
	    ItemMeta iMeta = item.getItemMeta();
	    iMeta.setDisplayName(displayName);
	    item.setItemMeta(iMeta);
	    return item;
	}
	
	/**
	 * Builds a one-item stained glass pane with damage value 14 and the given display name.
	 */
	public static ItemStack glassPane(Material material, int amount, byte data, String panename){
		ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		ItemMeta iMeta = pane.getItemMeta();
		iMeta.setDisplayName(panename);
		pane.setItemMeta(iMeta);	
		return pane;
	}
}
