// Stand-in for the Bukkit API, which no registry here serves: called members only.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	UUID getUniqueId();
}
