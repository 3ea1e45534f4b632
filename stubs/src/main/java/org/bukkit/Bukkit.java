// Stand-in for the Bukkit API, which no registry here serves: called members only.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import standin.StandInServer;

public final class Bukkit {

	private Bukkit() {
	}

	public static PluginManager getPluginManager() {
		return StandInServer.PLUGIN_MANAGER;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return StandInServer.CONSOLE;
	}

	public static Player getPlayer(String name) {
		return StandInServer.PLAYERS.get(name.toLowerCase());
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		return StandInServer.offlinePlayer(name);
	}
}
