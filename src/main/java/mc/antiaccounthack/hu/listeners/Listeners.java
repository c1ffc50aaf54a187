/*
 * Registers the plugin's event handlers with the server when the object is built. Each handler
 * object gets the plugin instance, except CreatorJoin, which takes no argument. Each one goes to
 * the plugin manager with that same instance as its owner. Command and join handlers, kick checks,
 * menu classes, config and message creators, alert utilities and the API object all use the same
 * registerEvents call. Nothing is returned or stored, so a Listeners is built only for these
 * registrations.
 */
package mc.antiaccounthack.hu.listeners;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.accountblocker.AccountBlockerKick;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.authmefixer.AuthMeFixer;
import mc.antiaccounthack.hu.commands.DefaultCommands;
import mc.antiaccounthack.hu.commands.PinCommands;
import mc.antiaccounthack.hu.commands.ProtectCommands;
import mc.antiaccounthack.hu.join.CreatorJoin;
import mc.antiaccounthack.hu.join.ServerJoin;
import mc.antiaccounthack.hu.lang.CreateAntiGamemode;
import mc.antiaccounthack.hu.lang.CreateAntiPerm;
import mc.antiaccounthack.hu.lang.CreateAntiUnknownRank;
import mc.antiaccounthack.hu.lang.CreateAntiVPN;
import mc.antiaccounthack.hu.lang.CreateAuthMeFixer;
import mc.antiaccounthack.hu.lang.CreateConfig;
import mc.antiaccounthack.hu.lang.CreateHostname;
import mc.antiaccounthack.hu.lang.CreatePin;
import mc.antiaccounthack.hu.lang.CreateUtils;
import mc.antiaccounthack.hu.listener.kick.AntiGamemodeKick;
import mc.antiaccounthack.hu.listener.kick.AntiPermKick;
import mc.antiaccounthack.hu.listener.kick.AntiUnknownRankKick;
import mc.antiaccounthack.hu.listener.kick.AntiUuidSpoofKick;
import mc.antiaccounthack.hu.listener.kick.AntiVPN;
import mc.antiaccounthack.hu.listener.kick.HostnameWhitelist;
import mc.antiaccounthack.hu.listener.kick.NicknameKick;
import mc.antiaccounthack.hu.listener.kick.OnlineKick;
import mc.antiaccounthack.hu.listener.kick.PinKick;
import mc.antiaccounthack.hu.listener.kick.ProtectionKick;
import mc.antiaccounthack.hu.menu.Menu;
import mc.antiaccounthack.hu.menu.SkullList;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.event.Listener;

/**
 * It implements Listener but declares no handler methods; all of its work happens in the
 * constructor.
 */
public class Listeners implements Listener {

	/**
	 * Call this only while the plugin is enabled, because Bukkit's registerEvents rejects a
	 * disabled plugin.
	 */
	public Listeners(Main main) {
		//Parancsok
		main.getServer().getPluginManager().registerEvents(new CreatorJoin(), main);
		main.getServer().getPluginManager().registerEvents(new ServerJoin(main), main);
		main.getServer().getPluginManager().registerEvents(new DefaultCommands(main), main);
		main.getServer().getPluginManager().registerEvents(new ProtectCommands(main), main);
		main.getServer().getPluginManager().registerEvents(new PinCommands(main), main);
		//Eseménykezelők
		main.getServer().getPluginManager().registerEvents(new AccountBlockerKick(main), main);
		// These listener.kick classes share simple names with the runnable.kick classes that
		// Runnables schedules. The imports choose the listener package, so a rename or move must
		// keep them pointing here.
		main.getServer().getPluginManager().registerEvents(new AntiPermKick(main), main);
		main.getServer().getPluginManager().registerEvents(new AntiUuidSpoofKick(main), main);
		main.getServer().getPluginManager().registerEvents(new NicknameKick(main), main);
		main.getServer().getPluginManager().registerEvents(new OnlineKick(main), main);
		main.getServer().getPluginManager().registerEvents(new PinKick(main), main);
		main.getServer().getPluginManager().registerEvents(new ProtectionKick(main), main);
		main.getServer().getPluginManager().registerEvents(new HostnameWhitelist(main), main);
		// Runnables schedules repeating versions of only AntiPerm, AntiUuidSpoof, Nickname,
		// Protection, AntiGamemode and AntiUnknownRank. AntiVPN, OnlineKick, PinKick,
		// HostnameWhitelist and AccountBlockerKick appear only in this list.
		main.getServer().getPluginManager().registerEvents(new AntiVPN(main), main);
		main.getServer().getPluginManager().registerEvents(new AntiGamemodeKick(main), main);
		main.getServer().getPluginManager().registerEvents(new AntiUnknownRankKick(main), main);
		//AuthMeFixer
		main.getServer().getPluginManager().registerEvents(new AuthMeFixer(main), main);
		//Menü
		main.getServer().getPluginManager().registerEvents(new Menu(main), main);
		main.getServer().getPluginManager().registerEvents(new SkullList(main), main);
		// The lang.Create* objects are registered as listeners too, so any handlers they declare
		// run under the same owning plugin.
		main.getServer().getPluginManager().registerEvents(new CreateConfig(main), main);
		main.getServer().getPluginManager().registerEvents(new CreateAntiUnknownRank(main), main);
		main.getServer().getPluginManager().registerEvents(new CreateUtils(main), main);
		main.getServer().getPluginManager().registerEvents(new CreateHostname(main), main);
		main.getServer().getPluginManager().registerEvents(new CreateAuthMeFixer(main), main);
		main.getServer().getPluginManager().registerEvents(new CreatePin(main), main);
		main.getServer().getPluginManager().registerEvents(new CreateAntiPerm(main), main);
		main.getServer().getPluginManager().registerEvents(new CreateAntiVPN(main), main);
		main.getServer().getPluginManager().registerEvents(new CreateAntiGamemode(main), main);
		// The scheduled kick checks also call AlertUtils and DiscordAlert statically through
		// sendAlerts and sendDiscord. Registering instances here is separate from those calls.
		main.getServer().getPluginManager().registerEvents(new AlertUtils(main), main);
		main.getServer().getPluginManager().registerEvents(new DiscordAlert(main), main);
		main.getServer().getPluginManager().registerEvents(new AntiAccountHackAPI(main), main);
	}
}
