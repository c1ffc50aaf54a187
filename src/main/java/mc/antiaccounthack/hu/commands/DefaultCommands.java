/*
 * Handles the reload command before the server dispatches it. For a permitted player whose message
 * matches exactly, the command is cancelled and each of the six YAML holders parses its file
 * again. Main then recopies its cached messages and users.yml, so the next login or tick uses the
 * edited text.
 */
package mc.antiaccounthack.hu.commands;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.lang.CreateAntiGamemode;
import mc.antiaccounthack.hu.lang.CreateAntiPerm;
import mc.antiaccounthack.hu.lang.CreateAntiUnknownRank;
import mc.antiaccounthack.hu.lang.CreateAuthMeFixer;
import mc.antiaccounthack.hu.lang.CreateConfig;
import mc.antiaccounthack.hu.lang.CreateUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class DefaultCommands implements Listener {

	private Main main;

	public DefaultCommands(Main main) {
		this.main = main;
	}

	/**
	 * /antiaccounthack reload rereads every file for a player with antiaccounthack.reload. Any other
	 * command passes untouched.
	 */
	@EventHandler
	public void onReload(PlayerCommandPreprocessEvent e) {
		if (!e.getMessage().equalsIgnoreCase("/antiaccounthack reload") || !e.getPlayer().hasPermission("antiaccounthack.reload")) {
			return;
		}
		e.setCancelled(true);
		CreateConfig.reloadConfig();
		CreateUtils.reloadUtils();
		CreateAntiUnknownRank.reloadAntiCommands();
		CreateAuthMeFixer.reloadAuthMeFixer();
		CreateAntiPerm.reloadAntiPerm();
		CreateAntiGamemode.reloadAntiGamemode();
		// This has to follow the reloads because loadValues copies strings out of CreateConfig and
		// CreateAntiPerm; called first, it would keep the old values.
		main.loadValues();
		e.getPlayer().sendMessage("§a§lSiker: §eA fájlok újra lettek töltve!");
	}
}
