// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String name);
}
