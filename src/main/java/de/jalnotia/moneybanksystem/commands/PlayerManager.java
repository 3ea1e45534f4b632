/*
 * Turns a player name into its UUID string through Bukkit's offline-player lookup.
 */
package de.jalnotia.moneybanksystem.commands;

import org.bukkit.Bukkit;

public class PlayerManager {

	public static String getUUID(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}
}
