package de.jalnotia.moneybanksystem;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import de.jalnotia.moneybanksystem.commands.Money;
import de.jalnotia.moneybanksystem.commands.PlayerManager;
import standin.StandInServer;

/** Runs the plug-in as the stand-in server loads it; its files land in plugins/Money under target/. */
class MoneyBankTest {

	/**
	 * Kept so that stop can restore the real standard output after start redirects it.
	 */
	private static final PrintStream CONSOLE = System.out;
	/**
	 * Collects what online players and the console print, since both write to System.out.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private StandInServer server;

	@BeforeEach
	void start() throws Exception {
		// listFiles gives null while the folder does not exist yet, as on a first run, hence the
		// empty-array fallback.
		File[] files = new File("plugins/Money").listFiles();
		for (File file : files == null ? new File[0] : files) {
			file.delete();
		}
		System.setOut(new PrintStream(out, true, UTF_8));
		restart();
	}

	@AfterEach
	void stop() {
		System.setOut(CONSOLE);
	}

	private void restart() throws Exception {
		server = new StandInServer(getClass().getClassLoader());
		// Opping admin makes its permission checks pass. Each of the three /money lines makes its
		// sender an online player, so messages to that player show with a [name] prefix.
		type("op admin", "admin /money", "alice /money", "bob /money");
	}

	private String type(String... lines) {
		out.reset();
		for (String line : lines) {
			server.type(line);
		}
		return out.toString(UTF_8);
	}

	private int balance(String name, String key) {
		String uuid = PlayerManager.getUUID(name);
		// A missing file or key reads as 0 through getInt.
		return YamlConfiguration.loadConfiguration(new File("plugins/Money/" + uuid + ".yml")).getInt(uuid + "." + key);
	}

	@Test
	void enableBindsCommandsAndPrintsBanner() throws Exception {
		// Built without any type call afterwards, so the enable banner is not reset out of the
		// buffer before the check.
		server = new StandInServer(getClass().getClassLoader());
		assertTrue(out.toString(UTF_8).contains(" §3=> §cPlugin§7: §aAktiviert\n"));
		assertEquals("[alice] §c§luse§7: §a/bank <§cpay§a/§cdrow§a> <§camount§a>\n", type("alice /bank"));
	}

	@Test
	void moneyShowsBalancesFromTheFileAfterRestart() throws Exception {
		type("admin /money set alice 7", "alice /bank pay 3");
		// This makes a new server and plug-in instance, so the 3 in the bank and the 7 - 3 = 4 in
		// hand can only come from the saved file.
		restart();
		assertEquals("[alice] §7######################\n[alice] §c§lYour Bank: §a3 §cCoins\n"
				+ "[alice] §c§lYour Money: §a4 §cCoins\n[alice] §7######################\n", type("alice /money"));
	}

	@Test
	void adminAddsCoins() {
		assertEquals("[admin] §6You have added §c5 §6 coins to §calice §6!\n[alice] §6You got §c5 §6coins!\n",
				type("admin /money add alice 5"));
		assertEquals(5, balance("alice", "money"));
		// The console passes any permission check, and its lines carry no [name] prefix.
		assertEquals("§6You have added §c2 §6 coins to §calice §6!\n[alice] §6You got §c2 §6coins!\n", type("console /money add alice 2"));
	}

	@Test
	void adminChangesTheCoinsOfAnOfflinePlayer() {
		// carol is offline, so only admin's lines appear, yet her file is still written under her
		// name-derived UUID: 5 - 1 = 4, then set to 2.
		assertEquals("[admin] §6You have added §c5 §6 coins to §ccarol §6!\n[admin] §6You have removed §c1 §6from §ccarol§6 !\n",
				type("admin /money add carol 5", "admin /money remove carol 1"));
		assertEquals("[admin] §6You have set §ccarol 2§6 coins!\n", type("admin /money set carol 2"));
		assertEquals(2, balance("carol", "money"));
	}

	@Test
	void adminRemovesCoins() {
		type("admin /money set alice 9");
		assertEquals("[admin] §6You have removed §c4 §6from §calice§6 !\n[alice] §6You have §c4 §6coins removed!\n",
				type("admin /money remove alice 4"));
		assertEquals(5, balance("alice", "money"));
	}

	@Test
	void adminSetsCoins() {
		type("admin /money add alice 3");
		assertEquals("[admin] §6You have set §calice 8§6 coins!\n[alice] §6Your coins have been placed on §c8 §6coins\n",
				type("admin /money set alice 8"));
		assertEquals(8, balance("alice", "money"));
	}

	@Test
	void playerPaysAnother() {
		type("admin /money set alice 10");
		assertEquals("[alice] §aYou paid §c4 §ato §cbob §a.\n[bob] §aYou were paid §c4 §acoins by §calice §a.\n",
				type("alice /money pay bob 4"));
		assertEquals(6, balance("alice", "money"));
		assertEquals(4, balance("bob", "money"));
		// An offline payee gets no message but is still credited.
		assertEquals("[alice] §aYou paid §c1 §ato §ccarol §a.\n", type("alice /money pay carol 1"));
		assertEquals(1, balance("carol", "money"));
	}

	@Test
	void oneWordOrAnAmountThatIsNotANumberShowsTheUsage() {
		assertEquals("[admin] §c§luse§7: §a/money <§cadd§a/§cremove§a/§cset§a/§cpay§a> <§cname§a> <§camount§a>\n",
				type("admin /money help"));
		assertEquals("[alice] §c§luse§7: §a/money pay <§cplayername§a> <§camount§a>\n", type("alice /money help"));
		// For each sender, an amount that is not a number prints the same usage as a one-word
		// command.
		assertEquals(type("admin /money help") + type("alice /money help"), type("admin /money add alice x", "alice /money pay bob x"));
		assertEquals(type("alice /bank"), type("alice /bank pay x"));
	}

	@Test
	void bankPayDeposits() {
		type("admin /money set alice 10");
		assertEquals("[alice] §6You have deposited §c4 §6in the bank!\n", type("alice /bank pay 4"));
		assertEquals(6, balance("alice", "money"));
		assertEquals(4, balance("alice", "bank"));
	}

	@Test
	void bankDrowWithdraws() {
		type("admin /money set alice 10", "alice /bank pay 10");
		assertEquals("[alice] §6You have withdrawn §c3 §6from the bank\n", type("alice /bank drow 3"));
		assertEquals(3, balance("alice", "money"));
		assertEquals(7, balance("alice", "bank"));
	}

	@Test
	void payCallMovesCoinsBetweenFiles() {
		type("admin /money set alice 10");
		// Money.pay works straight from names, outside any command: 10 - 4 leaves 6.
		new Money().pay("alice", "bob", 4);
		assertEquals(6, balance("alice", "money"));
		assertEquals(4, balance("bob", "money"));
	}

	@Test
	void tooFewCoinsAndZeroAreRefused() {
		type("admin /money set alice 5", "alice /bank pay 2");
		// With 3 in hand and 2 in the bank, each over-limit amount and each zero is refused, and
		// no balance changes.
		assertEquals("[alice] §c§lYou do not have enough coins\n".repeat(2), type("alice /money pay bob 4", "alice /money pay bob 0"));
		assertEquals("[alice] §c§lYou do not have enough coins!\n".repeat(2), type("alice /bank pay 4", "alice /bank pay 0"));
		assertEquals("[alice] §c§lYou do not have enough coins in the bank!\n".repeat(2), type("alice /bank drow 3", "alice /bank drow 0"));
		assertEquals(3, balance("alice", "money"));
		assertEquals(2, balance("alice", "bank"));
		assertEquals(0, balance("bob", "money"));
	}

	@Test
	void playerWithoutAdminCannotAdd() {
		// A player without permission gets no output at all.
		assertEquals("", type("alice /money add alice 100"));
		assertEquals(0, balance("alice", "money"));
	}
}
