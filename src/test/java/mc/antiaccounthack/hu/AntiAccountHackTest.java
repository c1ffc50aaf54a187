/*
 * Drives Main through a Server object on the test classpath. Each test writes users.yml into a
 * temp folder, enables the plugin and logs in a Staff player who has the alerts permission. It
 * then joins, chats and ticks players and reads the server's out list of recorded actions. join
 * uses each name's offline UUID, so only tests that pass another UUID trigger the spoof check. The
 * tests treat tick as the run of the repeating checks over players already online.
 */
package mc.antiaccounthack.hu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import mc.antiaccounthack.hu.api.AntiAccountHackAPI;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import stubserver.Webhook;

/**
 * Runs the plugin as onEnable joins it in the stand-in server, with a staff player online.
 */
class AntiAccountHackTest {

	@TempDir
	Path folder;
	Server server = new Server(false);
	Main main = new Main();

	/**
	 * users.yml is written before enable because loadValues reads it once at start; later edits
	 * need another loadValues call. The Staff login must be ALLOWED, so every test also proves
	 * that a clean player passes.
	 */
	void start(String users) throws IOException {
		Files.writeString(folder.resolve("users.yml"), users);
		server.enable(main, folder.toFile());
		server.addPermission("Staff", "antiaccounthack.alerts");
		assertEquals("login Staff: ALLOWED", join("Staff", "127.0.0.9"));
	}

	/**
	 * This is the same formula isUuidSpoof uses in offline mode, so a player joined with this UUID
	 * passes that check.
	 */
	static UUID offline(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	String join(String name, String ip) {
		return server.join(name, offline(name), ip);
	}

	/**
	 * last returns the most recent recorded line; assertCaught uses it for the refusal, which
	 * comes after the ban and alert lines.
	 */
	String last() {
		return server.out.get(server.out.size() - 1);
	}

	/** The check banned ip, alerted the console and the staff, and refused or kicked name with message. */
	void assertCaught(String type, String name, String ip, String message) {
		// The expected alert text assumes the AlertMessage of the jar's utils.yml, with player,
		// address and type filled in.
		String alert = "§c§l[AntiAccountHack] §6" + name + " §e(" + ip + ") §cfennakadt: §6" + type;
		assertTrue(server.out.containsAll(List.of("ban " + ip, "console: " + alert, "to Staff: " + alert)), String.join("\n", server.out));
		// Either a refused login or a kick of an online player is accepted, so one helper serves
		// both the login and the tick cases.
		assertTrue(last().equals("login " + name + ": KICK_OTHER " + message) || last().equals("kick " + name + ": " + message), last());
	}

	@Test
	void filesAreCreatedOnceAndAnEditSurvivesARestart() throws IOException {
		start("");
		for (String file : List.of("config.yml", "utils.yml", "antiperm.yml", "antigamemode.yml", "antiunknownrank.yml", "authmefixer.yml")) {
			assertTrue(Files.exists(folder.resolve(file)), file);
		}
		Path config = folder.resolve("config.yml");
		// The edit is made after the first start wrote the file, and the second start must keep
		// it, which shows the bundled copy is written only when no file exists.
		Files.writeString(config, Files.readString(config).replace("már fent van a szerveren", "már online"));
		server.shutdown();
		server = new Server(false);
		main = new Main();
		start("");
		// STAFF matches the online Staff when case is ignored, so the online check refuses the
		// login with the edited text.
		assertEquals("login STAFF: KICK_OTHER §c§lHiba: §eEz a karakter már online!", join("STAFF", "127.0.0.2"));
	}

	@Test
	void reloadCommandAppliesAnEditedFile() throws IOException {
		start("");
		server.addPermission("Staff", "antiaccounthack.reload");
		server.addPermission("bob", "fly");
		// bob holds fly, but Permissions is changed only on disk. bob lacks
		// antiaccounthack.reload, so his command passes through untouched, and the tick still uses
		// the old list. His second login is refused only because he is already online.
		join("bob", "127.0.0.2");
		Files.writeString(folder.resolve("antiperm.yml"), "Permissions: [fly]");
		server.chat("bob", "/antiaccounthack reload");
		assertEquals("command bob: /antiaccounthack reload", last());
		server.tick();
		assertEquals("login bob: KICK_OTHER " + main.ElérhetőKarakterVédelem, join("bob", "127.0.0.2"));
		server.chat("Staff", "/antiaccounthack reload");
		assertEquals("to Staff: §a§lSiker: §eA fájlok újra lettek töltve!", last());
		server.tick();
		// Once Staff reloads, loadValues picks up fly, so the tick bans bob.
		assertCaught("AntiPerm", "bob", "127.0.0.2", main.AntiPermKick);
	}

	@Test
	void unresolvedAddressIsCaughtAtPreLoginAndAtTick() throws IOException {
		// bob joins before start, so no login listener sees him and only the tick can catch his
		// unresolved host.
		server.join("bob", offline("bob"), "bobs.host");
		start("");
		assertEquals("login eve: KICK_OTHER " + main.JátékosHostnameNemTalálható, join("eve", "eves.host"));
		// At login the address overload reports "ismeretlen", while at tick the socket-address
		// overload returns the unresolved host name, hence the two different address texts.
		assertCaught("UnknownHostname", "eve", "ismeretlen", main.JátékosHostnameNemTalálható);
		server.tick();
		assertCaught("UnknownHostname", "bob", "bobs.host", main.JátékosHostnameNemTalálható);
	}

	@Test
	void onlineKickRefusesASecondLoginWithoutBan() throws IOException {
		start("");
		join("bob", "127.0.0.2");
		assertEquals("login BOB: KICK_OTHER " + main.ElérhetőKarakterVédelem, join("BOB", "127.0.0.3"));
		assertFalse(server.out.contains("ban 127.0.0.3"));
		assertTrue(server.out.contains("to Staff: §c§l[AntiAccountHack] §6BOB §e(127.0.0.3) §cfennakadt: §6Online"));
	}

	@Test
	void protectionKickGuardsAccountAddressAndBlacklistAtLogin() throws IOException {
		start("bob:\n  IP: [127.0.0.2]\n");
		join("bob", "127.0.0.3");
		assertCaught("AccountProtection", "bob", "127.0.0.3", main.KarakterVédelemAlatt);
		assertEquals("login bob: ALLOWED", join("bob", "127.0.0.2"));
		Path config = folder.resolve("config.yml");
		// The replace only takes effect if config.yml holds the exact text IpBlacklist: [];
		// otherwise the file is unchanged and eve gets in.
		Files.writeString(config, Files.readString(config).replace("IpBlacklist: []", "IpBlacklist: [127.0.0.4]"));
		server.addPermission("Staff", "antiaccounthack.reload");
		server.chat("Staff", "/antiaccounthack reload");
		join("eve", "127.0.0.4");
		// eve has no users.yml entry, so only the blacklist can catch her, yet the alert still
		// uses the AccountProtection type.
		assertCaught("AccountProtection", "eve", "127.0.0.4", main.KarakterVédelemAlatt);
	}

	@Test
	void protectionKickGuardsAccountUuidAtLogin() throws IOException {
		// bob's stored UUID belongs to another name while join gives bob his own, so
		// isUuidProtection fires and the alert type is AntiUuidSpoof.
		start("bob:\n  UUID: " + offline("somebody") + "\n");
		join("bob", "127.0.0.2");
		assertCaught("AntiUuidSpoof", "bob", "127.0.0.2", main.KarakterAzonosítóHamisítás);
	}

	@Test
	void protectionKickGuardsAccountAddressAtTick() throws IOException {
		start("");
		join("bob", "127.0.0.2");
		Files.writeString(folder.resolve("users.yml"), "bob:\n  IP: [127.0.0.3]\n");
		// loadValues rereads users.yml; without this call the tick would still see the empty file
		// from start.
		main.loadValues();
		server.tick();
		assertCaught("AccountProtection", "bob", "127.0.0.2", main.KarakterVédelemAlatt);
	}

	@Test
	void uuidSpoofIsCaughtAtLoginAndAtTick() throws IOException {
		// In offline mode only the name's offline UUID passes, so a random UUID counts as spoofed
		// both before start and after it.
		server.join("bob", UUID.randomUUID(), "127.0.0.2");
		start("");
		server.join("eve", UUID.randomUUID(), "127.0.0.3");
		assertCaught("AntiUuidSpoof", "eve", "127.0.0.3", main.KarakterAzonosítóHamisítás);
		server.tick();
		assertCaught("AntiUuidSpoof", "bob", "127.0.0.2", main.KarakterAzonosítóHamisítás);
	}

	@Test
	void nicknameClashIsCaughtAtLoginAndAtTick() throws IOException {
		// A 17-character name is one past isNameTooLong's limit of 16. Joined before start, it can
		// be caught only at tick.
		String tooLong = "x".repeat(17);
		join(tooLong, "127.0.0.6");
		start("Admin: {}\n");
		// admin differs from the protected Admin only in case, so isNameCase flags it and the
		// message names Admin.
		join("admin", "127.0.0.2");
		assertCaught("BadNickname", "admin", "127.0.0.2", main.KarakterBeceneveHamisítva.replace("%ember%", "Admin"));
		join("Bad-Name", "127.0.0.3");
		assertCaught("BadNickname", "Bad-Name", "127.0.0.3", main.SpeciálisKaraktereketTartalmaz);
		Files.writeString(folder.resolve("users.yml"), "");
		main.loadValues();
		// With users.yml emptied and reloaded, ADMIN gets in. The hyphen keeps Bad-Name outside
		// [A-Za-z0-9_] whatever users.yml holds.
		join("ADMIN", "127.0.0.4");
		join("Bad-Name", "127.0.0.5");
		assertCaught("BadNickname", "Bad-Name", "127.0.0.5", main.SpeciálisKaraktereketTartalmaz);
		server.tick();
		assertCaught("BadNickname", tooLong, "127.0.0.6", main.ProblémaNevedHosszával);
		Files.writeString(folder.resolve("users.yml"), "Admin: {}\n");
		main.loadValues();
		// With Admin protected again and reloaded, the tick catches ADMIN, who is still online.
		server.tick();
		assertCaught("BadNickname", "ADMIN", "127.0.0.4", main.KarakterBeceneveHamisítva.replace("%ember%", "Admin"));
	}

	@Test
	void unknownGroupIsCaughtAtLoginAndAtTick() throws IOException {
		start("");
		server.addPermission("eve", "group.hacker");
		join("eve", "127.0.0.2");
		assertCaught("UnknownGroup", "eve", "127.0.0.2", "§c§lHiba: §eA(z) §6hacker §ecsoport nincs hozzáadva a listához!");
		join("bob", "127.0.0.3");
		server.addPermission("bob", "group.hacker");
		server.tick();
		assertCaught("UnknownGroup", "bob", "127.0.0.3", main.NincsHozzáadvaListához.replace("%group%", "hacker"));
	}

	@Test
	void forbiddenGameModeIsCaughtAtLoginAndAtTick() throws IOException {
		start("");
		// A game mode set before the join is seen at login; bob's is set after his join, so only
		// the tick sees it.
		server.setGameMode("eve", GameMode.CREATIVE);
		join("eve", "127.0.0.2");
		assertCaught("AntiGamemode", "eve", "127.0.0.2", main.AntiGamemodeKick);
		join("bob", "127.0.0.3");
		server.setGameMode("bob", GameMode.SPECTATOR);
		server.tick();
		assertCaught("AntiGamemode", "bob", "127.0.0.3", main.AntiGamemodeKick);
	}

	@Test
	void forbiddenPermissionIsCaughtAtLoginAndAtTick() throws IOException {
		start("");
		server.addPermission("eve", "*");
		join("eve", "127.0.0.2");
		assertCaught("AntiPerm", "eve", "127.0.0.2", main.AntiPermKick);
		join("bob", "127.0.0.3");
		server.addPermission("bob", "*");
		server.tick();
		assertCaught("AntiPerm", "bob", "127.0.0.3", main.AntiPermKick);
	}

	@Test
	void discordAlertPostsEscapedJsonAndAFailureOnlyTellsTheConsole() throws IOException {
		List<String> bodies = new CopyOnWriteArrayList<>();
		// Port 0 picks a free port. The CopyOnWriteArrayList collects each posted body in arrival
		// order, added from the HTTP server's own threads.
		HttpServer webhook = Webhook.start(0, bodies::add);
		// This file is written before start, so createUtils finds it and skips the bundled copy;
		// Discord: true turns posting on.
		Files.writeString(folder.resolve("utils.yml"), "AlertMessage: '%type%'\nDiscord: true\nDiscordWebhook: http://127.0.0.1:" + webhook.getAddress().getPort() + "/\n");
		start("");
		UUID uuid = UUID.randomUUID();
		// A quote in the name and a random UUID fail both the UUID and the name checks, so two
		// bodies arrive, AntiUuidSpoof first, each with the quote escaped.
		server.join("e\"ve", uuid, "127.0.0.2");
		String who = ": e\\\"ve (127.0.0.2, " + uuid + ")\"}";
		assertEquals(List.of("{\"content\": \"**AntiUuidSpoof**" + who, "{\"content\": \"**BadNickname**" + who), bodies);
		webhook.stop(0);
		// With the webhook stopped the post fails, but only the console hears of it and the login
		// is still refused.
		server.join("bob", UUID.randomUUID(), "127.0.0.3");
		assertTrue(server.out.stream().anyMatch(line -> line.startsWith("console: §c§lHiba: §eA Discord értesítés nem lett elküldve!")));
		assertEquals("login bob: KICK_OTHER " + main.KarakterAzonosítóHamisítás, last());
	}

	@Test
	void nameAndUuidRules() {
		assertTrue(AntiAccountHackAPI.isNameCase("Admin", "aDMIN"));
		assertFalse(AntiAccountHackAPI.isNameCase("Admin", "Admin"));
		assertFalse(AntiAccountHackAPI.isNameCase("Admin", "Admin2"));
		assertFalse(AntiAccountHackAPI.isSpecialCharacters("Az_1"));
		assertTrue(AntiAccountHackAPI.isSpecialCharacters("Árvíz"));
		assertTrue(AntiAccountHackAPI.isSpecialCharacters("a b"));
		assertFalse(AntiAccountHackAPI.isNameTooLong("x".repeat(16)));
		assertTrue(AntiAccountHackAPI.isNameTooLong("x".repeat(17)));
		assertFalse(AntiAccountHackAPI.isUuidSpoof(new Player("bob", offline("bob"), null)));
		// The offline UUID depends on the exact case of the name, so the one for Bob does not
		// match bob.
		assertTrue(AntiAccountHackAPI.isUuidSpoof(new Player("bob", offline("Bob"), null)));
		// The next two assertions hold only if this switches Bukkit to online mode. There only
		// version 4 UUIDs pass, and a name-based offline UUID is version 3.
		new Server(true);
		assertFalse(AntiAccountHackAPI.isUuidSpoof(new Player("bob", UUID.randomUUID(), null)));
		assertTrue(AntiAccountHackAPI.isUuidSpoof(new Player("bob", offline("bob"), null)));
	}
}
