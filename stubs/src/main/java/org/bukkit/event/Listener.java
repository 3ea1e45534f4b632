// Stand-in for the Bukkit API, which no registry here serves: called members only.
package org.bukkit.event;

public interface Listener {
}
