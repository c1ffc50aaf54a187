/*
 * Screens each PlayerLoginEvent at HIGHEST priority for bad player names, after first rejecting
 * unresolved addresses. Three name checks follow in fixed order: isNameCase against every stored
 * user key, then isSpecialCharacters, then isNameTooLong. The first check that matches bans the
 * address, sends a BadNickname alert to Discord and in game, and refuses the login with its own
 * message. Because of that order, a name that fails both the special-character and the length
 * check gets only SpeciálisKaraktereketTartalmaz. A name that passes everything leaves the event
 * untouched, and any exception refuses the login.
 */
package mc.antiaccounthack.hu.listener.kick;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class NicknameKick implements Listener {
	
	private Main main;

	public NicknameKick(Main main) {
		this.main = main;
	}

	/**
	 * The case check runs once for each key of main.getUser(); the address, special-character and
	 * length checks run once, also with no stored users.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onNicknameKick(PlayerLoginEvent e) {
		try {
			Player User = e.getPlayer();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			String Name = User.getName();
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			// Handled before the name checks, so such a login is reported as UnknownHostname, not
			// BadNickname.
			if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			// getKeys(false) yields only top-level keys, so each stored entry is compared once;
			// the first match stops the loop.
			for (String OfflineUser : main.getUser().getKeys(false)) {
				if (AntiAccountHackAPI.isNameCase(OfflineUser, Name)) {
					AntiAccountHackAPI.Ban(Cím);
					DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
					AlertUtils.sendAlerts("BadNickname", Name, Cím);
					// %ember% is replaced with the stored key that matched, not with the name the
					// player used.
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterBeceneveHamisítva.replace("%ember%", OfflineUser));
					return;
				}
			}
			// Reached only when no stored user matched above.
			if (AntiAccountHackAPI.isSpecialCharacters(Name)) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("BadNickname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.SpeciálisKaraktereketTartalmaz);
				return;
			}
			// Checked last, so it applies only to names that have already passed the case and
			// special-character checks.
			if (AntiAccountHackAPI.isNameTooLong(Name)) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("BadNickname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.ProblémaNevedHosszával);
				return;
			}
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
		}
	}
}
