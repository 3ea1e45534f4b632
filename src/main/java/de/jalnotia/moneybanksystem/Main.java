/*
 * Starts the plugin: binds the money and bank commands to their executors, registers separate
 * Money and Bank objects as event listeners, and prints a colored startup banner to the server
 * console.
 */
package de.jalnotia.moneybanksystem;

import de.jalnotia.moneybanksystem.commands.Bank;
import de.jalnotia.moneybanksystem.commands.Money;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	public void onEnable() {
		
		// getCommand returns null for a name not declared in the plugin description, so both
		// commands must be listed there.
		getCommand("money").setExecutor(new Money());
		getCommand("bank").setExecutor(new Bank());
		
		// These listener objects are separate from the executors above; neither class has fields,
		// so nothing is shared between them.
		Bukkit.getPluginManager().registerEvents(new Money(), this);
		Bukkit.getPluginManager().registerEvents(new Bank(), this);
	
		
		Bukkit.getConsoleSender().sendMessage("§a############################################");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage(" §3=> §cPlugin§7: §aAktiviert");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage(" §3=> §cPlugin by §aExampleDev");
		Bukkit.getConsoleSender().sendMessage(" §3=> §bTwitter §7: §a@ExampleChannel");
		Bukkit.getConsoleSender().sendMessage(" §3=> §fYou§ctube §7: §aExampleChannel");
		Bukkit.getConsoleSender().sendMessage(" §3=> §eInstagram §7: §aExampleDev");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage(" §3=> §aSpenden §7: §6http://donate.example/");
		Bukkit.getConsoleSender().sendMessage("");
		Bukkit.getConsoleSender().sendMessage("§a############################################");
		
	}
}
