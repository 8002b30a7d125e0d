// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;

public interface Player extends HumanEntity {
	boolean performCommand(String command);

	Spigot spigot();

	class Spigot {
		/** Shows the effect to this player alone; the server's player does the work. */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			throw new UnsupportedOperationException();
		}
	}
}
