/*
 * Handles the money command: showing a player's balances, admin add, remove and set of another
 * player's coins, and payments between players. Balances are read from and written to per-player
 * YAML files, one per UUID from PlayerManager.getUUID, under the keys <uuid>.money and
 * <uuid>.bank. Each helper loads, changes and saves the file on its own, so a payment is two
 * independent writes. Online players are told of changes through Bukkit.getPlayer, which returns
 * null for players not online.
 */
package de.jalnotia.moneybanksystem.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class Money implements CommandExecutor, Listener{
	
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equals("money")) {
			
			if(args.length == 0) {
				
				p.sendMessage("§7######################");
				p.sendMessage("§c§lYour Bank: §a" +getBank(p.getName())+ " §cCoins");
				p.sendMessage("§c§lYour Money: §a"+getMoney(p.getName())+ " §cCoins");
				p.sendMessage("§7######################");
								
			}else if(args.length == 3) {
				
				try {
				
				// Admin subcommands take no sign or balance check, so remove can leave a negative
				// balance and set accepts any integer.
				if(p.hasPermission("MoneySystem.Admin")) {
					if(args[0].equals("add")){
				
						String t = args[1];
						Integer amount = Integer.valueOf(args[2]);
						
						addMoney(t, amount);
						p.sendMessage("§6You have added §c"+amount+" §6 coins to §c"+t+" §6!");
						if(Bukkit.getPlayer(t) != null) {
							Bukkit.getPlayer(t).sendMessage("§6You got §c" +amount+" §6coins!");
						}
						
					}else if(args[0].equals("remove")) {
						
						String t = args[1];
						Integer amount = Integer.valueOf(args[2]);
						
						removeMoney(t, amount);
						p.sendMessage("§6You have removed §c"+amount+" §6from §c"+t+"§6 !");
						if(Bukkit.getPlayer(t) != null) {
							Bukkit.getPlayer(t).sendMessage("§6You have §c" +amount+ " §6coins removed!");
						}
						
					}else if(args[0].equals("set")) {
						
						String t = args[1];
						Integer amount = Integer.valueOf(args[2]);
						
						setMoney(t, amount);
						p.sendMessage("§6You have set §c"+t+" "+amount+"§6 coins!");
						if(Bukkit.getPlayer(t) != null) {
							Bukkit.getPlayer(t).sendMessage("§6Your coins have been placed on §c" +amount+ " §6coins");
						}
					}
				}
				
				// This check runs after the admin block whether or not the sender has permission,
				// so pay is open to everyone; an admin's pay matches none of the admin names and
				// lands here.
				if(args[0].equals("pay")) {
					
					
					
						String g = p.getName();
					
					
						String t = args[1];
						Integer amount = Integer.valueOf(args[2]);
						
						
						
						// The sender's balance must cover the amount; for example, with 40 coins,
						// paying 40 works and paying 41 is refused.
						if(amount > 0 && hasMoney(g, amount)) {
							
							
							
							
							// The target is credited before the sender is debited, each in its own
							// load and save; if the target name is the sender's own, the two steps
							// cancel out.
							addMoney(t, amount);
							removeMoney(g, amount);
							p.sendMessage("§aYou paid §c"+amount+ " §ato §c"+t+" §a.");
							if(Bukkit.getPlayer(t) != null) {
								Bukkit.getPlayer(t).sendMessage("§aYou were paid §c"+amount+" §acoins by §c"+g+" §a.");
							}
						
						} else {
							
							p.sendMessage("§c§lYou do not have enough coins");
							
						}
							
							
						}
				} catch (NumberFormatException e) {
					// Rerunning with only the first argument reaches the one-argument branch,
					// which shows the usage line for the sender's permission level.
					onCommand(p, cmd, label, new String[] { args[0] }); // not a number
				}
					} else if(args.length == 1) {
						
						// Non-admins see only the pay form, since the admin subcommands are
						// ignored for them.
						if(p.hasPermission("MoneySystem.Admin")) {
							
							p.sendMessage("§c§luse§7: §a/money <§cadd§a/§cremove§a/§cset§a/§cpay§a> <§cname§a> <§camount§a>");
							
						} else {
							
							p.sendMessage("§c§luse§7: §a/money pay <§cplayername§a> <§camount§a>");
							
						}
						
					}
			
				}
			
		
		

		
		return true;
	}
	
	
	
	
	/**
	 * A missing file or key reads as 0.
	 */
	public Integer getMoney(String name) {
		
		File file = new File("plugins//Money//" +  PlayerManager.getUUID(name) + ".yml"); 
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(PlayerManager.getUUID(name) + ".money");
		return money;
	}
	public Integer getBank(String name) {
		
		File file = new File("plugins//Money//" +  PlayerManager.getUUID(name) + ".yml"); 
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int bank = cfg.getInt(PlayerManager.getUUID(name) + ".bank");
		return bank;
	}


	public boolean hasMoney(String name, int amount) {
		
		File file = new File("plugins//Money//" + PlayerManager.getUUID(name) + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(PlayerManager.getUUID(name)+".money");
		
		// Same rule as the bank check: the balance must be at least amount and not 0.
		if(money >= amount && money != 0) {
			return true;
		} else {
			return false;
		}
		
		
	}


	public void addMoney(String name, int amount) {
			
		File file = new File("plugins//Money//" +  PlayerManager.getUUID(name) + ".yml"); 
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(PlayerManager.getUUID(name) + ".money");
		
		money = money + amount;
		
		cfg.set(PlayerManager.getUUID(name) + ".money", money);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}


	public void removeMoney(String name, int amount) {
		
		File file = new File("plugins//Money//" +  PlayerManager.getUUID(name) + ".yml"); 
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(PlayerManager.getUUID(name) + ".money");
		
		// No lower bound: removing more than the balance stores a negative value.
		money = money - amount;
		
		cfg.set(PlayerManager.getUUID(name) + ".money", money);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}


	public void setMoney(String name, int amount) {
		
		File file = new File("plugins//Money//" +  PlayerManager.getUUID(name) + ".yml"); 
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.getInt(PlayerManager.getUUID(name) + ".money");
		
		
		
		// Overwrites the on-hand balance directly; the bank key is left as it was.
		cfg.set(PlayerManager.getUUID(name) + ".money", amount);
		
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Moves coins from name's money to tar's money using two loaded files; it checks no balance or
	 * sign, and saves the sender's file before the target's, so an IOException on the first save
	 * skips the second.
	 */
	public void pay(String name, String tar , int amount) {
		
		File file = new File("plugins//Money//" + PlayerManager.getUUID(name) + ".yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		File file_tar = new File("plugins//Money//" + PlayerManager.getUUID(tar) + ".yml");
		FileConfiguration cfg_tar = YamlConfiguration.loadConfiguration(file_tar);
		
		int money_play = cfg.getInt(PlayerManager.getUUID(name) + ".money");
		int money_tar = cfg_tar.getInt(PlayerManager.getUUID(tar) + ".money");
		
		money_play = money_play - amount;
		money_tar = money_tar + amount;
		
		
		cfg.set(PlayerManager.getUUID(name) + ".money", money_play);
		cfg_tar.set(PlayerManager.getUUID(tar)+ ".money", money_tar);
		
		try {
			cfg.save(file);
			cfg_tar.save(file_tar);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}
	

}
