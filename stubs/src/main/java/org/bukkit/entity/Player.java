// Stand-in for the Bukkit API, which no registry here serves: called members only.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	UUID getUniqueId();
}
