package me.dragon0617.effects.listeners;

import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listener that opens the particle menu for a player who right-clicks a sign whose first line is
 * [Effects], as /effectmenu does.
 */
public class SignGUI implements Listener{

	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		// Only block states that are signs go on.
		if(!(e.getClickedBlock().getState() instanceof Sign)) return;
		Sign sign = (Sign) e.getClickedBlock().getState();
		// An exact match: spacing or colour codes on the line stop the menu from opening.
		if(!sign.getLine(0).equals("[Effects]")) return;
		p.performCommand("effectmenu");
	}
}
