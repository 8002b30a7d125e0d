// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/** A plug-in's main class; it must be created by a PluginClassLoader. */
public abstract class JavaPlugin implements Plugin {
	private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final File configFile = new File(loader.dataFolder, "config.yml");
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		Map<String, Object> declared = (Map<String, Object>) loader.description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				commands.put(name.toLowerCase(), new PluginCommand(name));
			}
		}
	}

	public void onEnable() {
	}

	/** The command of that name that plugin.yml declares, else null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** The data folder's config.yml, over the jar's config.yml as its defaults. */
	@Override
	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				URL saved = configFile.exists() ? configFile.toURI().toURL() : null;
				config = new FileConfiguration(FileConfiguration.load(saved), FileConfiguration.load(loader.findResource("config.yml")));
			} catch (IOException e) {
				// Bukkit logs a config that fails to load and gives an empty one, while this stub
				// throws.
				throw new IllegalStateException("Cannot load " + configFile, e);
			}
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			System.err.println("Could not save config to " + configFile + ": " + e);
		}
	}
}
