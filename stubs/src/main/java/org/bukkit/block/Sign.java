// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.block;

public interface Sign extends BlockState {
	String getLine(int index);
}
