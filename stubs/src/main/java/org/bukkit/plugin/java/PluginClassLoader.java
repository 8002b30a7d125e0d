// Stand-in for the Spigot 1.8.8 API: only the members that the plug-in calls, under their real names.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Loads a plug-in from its jar (or class folder): reads its plugin.yml and creates its main class.
 * The plug-in's own classes come first, so that each load has its own copy of them.
 */
public final class PluginClassLoader extends URLClassLoader {
	final Map<String, Object> description;
	final File dataFolder;
	public final JavaPlugin plugin;

	/**
	 * Bukkit's loader is handed the parsed description and the data folder, while this one reads
	 * plugin.yml itself.
	 */
	public PluginClassLoader(File file, File pluginsFolder) throws Exception {
		super(new URL[] { file.toURI().toURL() }, PluginClassLoader.class.getClassLoader());
		description = FileConfiguration.load(findResource("plugin.yml"));
		dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin = Class.forName((String) description.get("main"), true, this).asSubclass(JavaPlugin.class).newInstance();
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			try {
				return findClass(name);
			} catch (ClassNotFoundException notInPlugin) {
				return super.loadClass(name, resolve);
			}
		}
	}
}
