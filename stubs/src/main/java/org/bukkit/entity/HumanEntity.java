// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public interface HumanEntity extends CommandSender {
	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	void openInventory(Inventory inventory);

	void closeInventory();
}
