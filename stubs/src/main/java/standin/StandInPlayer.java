// Stand-in for the Minecraft server's player: Steve, who holds every permission that is not denied
// him, and who reports what he sees (chat, menus, particle effects) to out, a line each.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final Location location;
	private final Consumer<String> out;
	private final Set<String> denied = new HashSet<String>();
	Inventory openInventory;

	StandInPlayer(StandInServer server, Location location, Consumer<String> out) {
		this.server = server;
		this.location = location;
		this.out = out;
	}

	/** Text as the player reads it, without its colour and format codes. */
	static String plain(String text) {
		return text.replaceAll("\u00a7[0-9a-fk-or]", "");
	}

	public void deny(String permission) {
		denied.add(permission);
	}

	@Override
	public String getName() {
		return "Steve";
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean hasPermission(String name) {
		return !denied.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		out.accept("chat to Steve: " + plain(message));
	}

	@Override
	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		out.accept("menu opened: " + plain(inventory.getTitle()) + " (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				out.accept("  slot " + slot + ": " + item.getType() + " " + plain(item.getItemMeta().getDisplayName()));
			}
		}
	}

	@Override
	public void closeInventory() {
		openInventory = null;
		out.accept("menu closed");
	}

	/** A copy, as a server hands out: moving it leaves the player where he is. */
	@Override
	public Location getLocation() {
		return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ());
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public boolean performCommand(String command) {
		return server.dispatchCommand(this, command);
	}

	@Override
	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void playEffect(Location at, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ,
					float speed, int particleCount, int radius) {
				// Only the effect and location are shown; Spigot uses the offsets, speed, count
				// and radius to shape the particles, but here they are ignored.
				out.accept(String.format(Locale.ROOT, "effect %s at %.2f, %.2f, %.2f", effect, at.getX(), at.getY(), at.getZ()));
			}
		};
	}
}
