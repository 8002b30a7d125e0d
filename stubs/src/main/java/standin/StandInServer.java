// Stand-in for the Minecraft server: it loads a plug-in, holds one world and one player, and runs
// the plug-in's commands, events and repeating tasks. Each thing the player sees goes to out.
package standin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	private final File pluginsFolder;
	private final Consumer<String> out;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Consumer<Event>> handlers = new ArrayList<Consumer<Event>>();
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private final List<Player> online = new ArrayList<Player>();
	private int lastTaskId;
	private long currentTick;

	/** The one world: an effect shown in it reaches every player there. */
	public final World world = new World() {
		@Override
		public Spigot spigot() {
			return new Spigot() {
				@Override
				public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
						float offsetZ, float speed, int particleCount, int radius) {
					for (Player player : online) {
						if (player.getWorld() == world) {
							player.spigot().playEffect(location, effect, id, data, offsetX, offsetY, offsetZ, speed, particleCount, radius);
						}
					}
				}
			};
		}
	};
	public final StandInPlayer player;
	public final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message) {
			out.accept("chat to CONSOLE: " + StandInPlayer.plain(message));
		}

		@Override
		public String getName() {
			return "CONSOLE";
		}

		@Override
		public boolean hasPermission(String name) {
			return true;
		}
	};

	/** A server whose plug-ins keep their data under pluginsFolder; Steve joins it. */
	public StandInServer(File pluginsFolder, Consumer<String> out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		Bukkit.setServer(this);
		player = new StandInPlayer(this, new Location(world, 0.5, 64, 0.5), out);
		online.add(player);
	}

	/** Loads the plug-in in a jar or class folder and enables it. */
	public void load(File file) throws Exception {
		JavaPlugin plugin = new PluginClassLoader(file, pluginsFolder).plugin;
		plugins.add(plugin);
		plugin.onEnable();
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<Player>(online);
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, final int size, final String title) {
		// Any size is accepted here, while Bukkit rejects a chest menu whose size is not a
		// multiple of 9.
		final ItemStack[] slots = new ItemStack[size];
		return new Inventory() {
			@Override
			public String getTitle() {
				return title;
			}

			@Override
			public int getSize() {
				return size;
			}

			@Override
			public ItemStack getItem(int index) {
				return slots[index];
			}

			@Override
			public void setItem(int index, ItemStack item) {
				slots[index] = item;
			}
		};
	}

	/** Runs the plug-in command that the line names, as the sender. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				guard(() -> command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length)));
				return true;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
		return false;
	}

	/** Hands each event on to every @EventHandler method whose parameter it fits. */
	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			Class<?>[] parameters = method.getParameterTypes();
			// Priority and ignoreCancelled are ignored, so handlers run in registration order,
			// where Bukkit orders them by priority.
			if (method.isAnnotationPresent(EventHandler.class) && parameters.length == 1 && Event.class.isAssignableFrom(parameters[0])) {
				handlers.add(event -> {
					if (parameters[0].isInstance(event)) {
						guard(() -> method.invoke(listener, event));
					}
				});
			}
		}
	}

	@Override
	public void callEvent(Event event) {
		for (Consumer<Event> handler : handlers) {
			handler.accept(event);
		}
	}

	@Override
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastTaskId, new Task(task, currentTick + Math.max(delay, 0), Math.max(period, 1)));
		return lastTaskId;
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public boolean isQueued(int taskId) {
		return tasks.containsKey(taskId);
	}

	/** Lets ticks pass; each runs every task that is due. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			currentTick++;
			for (Map.Entry<Integer, Task> entry : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
				Task task = entry.getValue();
				if (tasks.containsKey(entry.getKey()) && task.nextRun <= currentTick) {
					task.nextRun = currentTick + task.period;
					guard(task.run::run);
				}
			}
		}
	}

	/** The player clicks a slot of the menu it has open. */
	public InventoryClickEvent click(int slot) {
		if (player.openInventory == null) {
			throw new IllegalStateException("Steve has no menu open");
		}
		InventoryClickEvent event = new InventoryClickEvent(player, player.openInventory, slot);
		callEvent(event);
		return event;
	}

	/** The player right-clicks a sign whose first line is firstLine. */
	public void sign(String firstLine) {
		Sign sign = index -> index == 0 ? firstLine : "";
		callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, () -> sign));
	}

	public void quit() {
		callEvent(new PlayerQuitEvent(player));
		online.remove(player);
		out.accept("Steve left the game");
	}

	private static final class Task {
		final Runnable run;
		final long period;
		long nextRun;

		Task(Runnable run, long nextRun, long period) {
			this.run = run;
			this.nextRun = nextRun;
			this.period = period;
		}
	}

	private interface Step {
		void run() throws Exception;
	}

	/** An error of a command, handler or task is printed, and the server goes on. */
	private void guard(Step step) {
		try {
			step.run();
		} catch (Throwable e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			out.accept("error: " + cause);
		}
	}
}
