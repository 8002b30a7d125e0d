// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit;

public interface World {
	Spigot spigot();

	class Spigot {
		/** Shows the effect to every player in this world; the server's world does the work. */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			throw new UnsupportedOperationException();
		}
	}
}
