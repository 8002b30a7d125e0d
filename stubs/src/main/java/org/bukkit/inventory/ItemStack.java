// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	/** The stand-in keeps no amount or damage: nothing that the plug-in reads. */
	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public boolean hasItemMeta() {
		// Any set meta counts; Bukkit counts only non-empty meta.
		return meta != null;
	}

	/** A copy: a change reaches the item only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return copy(meta);
	}

	public void setItemMeta(ItemMeta itemMeta) {
		meta = copy(itemMeta);
	}

	private static ItemMeta copy(ItemMeta from) {
		ItemMeta meta = new ItemMeta() {
			private String displayName;

			@Override
			public String getDisplayName() {
				return displayName;
			}

			@Override
			public void setDisplayName(String name) {
				displayName = name;
			}
		};
		if (from != null) {
			meta.setDisplayName(from.getDisplayName());
		}
		return meta;
	}
}
