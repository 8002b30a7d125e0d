// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerQuitEvent extends Event {
	private final Player player;

	public PlayerQuitEvent(Player who) {
		player = who;
	}

	public Player getPlayer() {
		return player;
	}
}
