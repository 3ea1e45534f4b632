/*
 * Handles the bank command, which moves coins between a player's on-hand balance and bank balance.
 * Both balances live in one YAML file per player, named by the UUID that PlayerManager.getUUID
 * gives for the name, under the keys <uuid>.money and <uuid>.bank. Every helper reloads the file
 * from disk, so the balance check and the transfer are separate reads.
 */
package de.jalnotia.moneybanksystem.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class Bank implements CommandExecutor, Listener {

	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {

		if (cmd.getName().equals("bank")) {

			// Any argument count other than zero or two, and any first argument other than pay or
			// drow, ends with no message.
			if (args.length == 0) {

				p.sendMessage("§c§luse§7: §a/bank <§cpay§a/§cdrow§a> <§camount§a>");

			} else if (args.length == 2) {
				try {
				if (args[0].equals("pay")) {

					String t = p.getName();
					// Integer.valueOf throws NumberFormatException for non-numeric text, which the
					// catch below turns into the usage message.
					Integer amount = Integer.valueOf(args[1]);

					// Rejects zero and negative amounts before the balance check; for example,
					// with 100 coins on hand, 100 passes and 101 fails.
					if (amount > 0 && hasMoney(t, amount)) {

						depositBank(t, amount);
						p.sendMessage("§6You have deposited §c" + amount + " §6in the bank!");
						

					} else {

						p.sendMessage("§c§lYou do not have enough coins!");

					}

				} else if (args[0].equals("drow")) {

					String t = p.getName();
					Integer amount = Integer.valueOf(args[1]);

					if (amount > 0 && hasBank(t, amount)) {

						withdrowBank(t, amount);
						p.sendMessage("§6You have withdrawn §c" + amount + " §6from the bank");

					} else {

						p.sendMessage("§c§lYou do not have enough coins in the bank!");

					}

				}
				} catch (NumberFormatException e) {
					// Calling itself with no arguments reuses the usage branch.
					onCommand(p, cmd, label, new String[0]); // not a number
				}
			}

		}

		// Returning true keeps Bukkit from printing the command's usage text from the plugin
		// description.
		return true;
	}

	public boolean hasBank(String name, int amount) {

		File file = new File("plugins//Money//" + PlayerManager.getUUID(name) + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int bank = cfg.getInt(PlayerManager.getUUID(name) + ".bank");

		// A missing file or key reads as 0, so a player with no record never passes.
		if (bank >= amount && bank != 0) {
			return true;
		} else {
			return false;
		}
	}

	public boolean hasMoney(String name, int amount) {

		File file = new File("plugins//Money//" + PlayerManager.getUUID(name) + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(PlayerManager.getUUID(name) + ".money");

		if (money >= amount && money != 0) {
			return true;
		} else {
			return false;
		}
	}

	public void depositBank(String name, int amount) {

		File file = new File("plugins//Money//" + PlayerManager.getUUID(name) + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		int money = cfg.getInt(PlayerManager.getUUID(name) + ".money");
		int bank = cfg.getInt(PlayerManager.getUUID(name) + ".bank");

		// No bounds are checked here; callers must first confirm the balance with hasMoney.
		money = money - amount;
		bank = bank + amount;

		cfg.set(PlayerManager.getUUID(name) + ".money", money);
		cfg.set(PlayerManager.getUUID(name) + ".bank", bank);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void withdrowBank(String name, int amount) {

		File file = new File("plugins//Money//" + PlayerManager.getUUID(name) + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

		int money = cfg.getInt(PlayerManager.getUUID(name) + ".money");
		int bank = cfg.getInt(PlayerManager.getUUID(name) + ".bank");

		money = money + amount;
		bank = bank - amount;

		cfg.set(PlayerManager.getUUID(name) + ".money", money);
		cfg.set(PlayerManager.getUUID(name) + ".bank", bank);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();

		}
	}
}
