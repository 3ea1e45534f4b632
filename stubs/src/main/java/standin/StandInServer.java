// Stand-in for a Bukkit server, which no registry here serves: it loads a plug-in jar as a server does
// and runs the commands that players type, one line of standard input each: "op <name>" or "<name> /<command> <args...>";
// the name "console" stands for the server's console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

	public static final Map<String, Player> PLAYERS = new HashMap<>();
	private static final Set<String> OPERATORS = new HashSet<>();
	private static final List<Listener> LISTENERS = new ArrayList<>();
	public static final PluginManager PLUGIN_MANAGER = (listener, plugin) -> LISTENERS.add(listener);
	public static final ConsoleCommandSender CONSOLE = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	private final JavaPlugin plugin;

	/** Starts the server afresh with the plug-in whose plugin.yml the loader holds. */
	public StandInServer(ClassLoader loader) throws ReflectiveOperationException {
		PLAYERS.clear();
		OPERATORS.clear();
		LISTENERS.clear();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void type(String line) {
		String[] words = line.trim().split("\\s+");
		if (words.length < 2) {
			return;
		}
		if (words[0].equals("op")) {
			OPERATORS.add(words[1].toLowerCase());
			return;
		}
		CommandSender sender = words[0].equals("console") ? CONSOLE : PLAYERS.computeIfAbsent(words[0].toLowerCase(), key -> new OnlinePlayer(words[0]));
		PluginCommand command = words[1].startsWith("/") ? plugin.getCommand(words[1].substring(1)) : null;
		if (command == null) {
			System.out.println("Unknown command: " + words[1]);
			return;
		}
		try {
			command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	/** The online player of that name, or else one who is not online. */
	public static OfflinePlayer offlinePlayer(String name) {
		Player player = PLAYERS.get(name.toLowerCase());
		return player != null ? player : new OnlinePlayer(name)::getUniqueId;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.type(line);
		}
	}

	static class OnlinePlayer implements Player {

		private final String name;

		OnlinePlayer(String name) {
			this.name = name;
		}

		public void sendMessage(String message) {
			System.out.println("[" + name + "] " + message);
		}

		public String getName() {
			return name;
		}

		public boolean hasPermission(String permission) {
			return OPERATORS.contains(name.toLowerCase());
		}

		/** The offline-mode UUID, made from the name alone. */
		public UUID getUniqueId() {
			return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		}
	}
}
