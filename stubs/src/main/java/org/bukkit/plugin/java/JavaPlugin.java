// Stand-in for the Bukkit API, which no registry here serves: called members only.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();

	/**
	 * Any class loader works here, whereas Bukkit throws unless its plugin class loader loaded the
	 * class.
	 */
	public JavaPlugin() {
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (Object name : ((Map<?, ?>) description.getOrDefault("commands", Map.of())).keySet()) {
			commands.put(name.toString(), new PluginCommand(name.toString()));
		}
	}

	public void onEnable() {
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
