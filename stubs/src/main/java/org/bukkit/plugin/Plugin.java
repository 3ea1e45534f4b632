// Stand-in for the Bukkit API, which no registry here serves: called members only.
package org.bukkit.plugin;

public interface Plugin {
}
