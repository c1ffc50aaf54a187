/*
 * Screens each PlayerLoginEvent at HIGH priority, before HIGHEST listeners. getDisconnectionWeb
 * runs for every login before any check. An unresolved address is then banned, alerted as
 * UnknownHostname and refused. Otherwise a player for whom isUuidSpoof is true is banned, alerted
 * as AntiUuidSpoof and refused with KarakterAzonosítóHamisítás. An exception anywhere refuses the
 * login with the generic data message.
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

public class AntiUuidSpoofKick implements Listener {
	
	private Main main;

	public AntiUuidSpoofKick(Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onAntiUuidSpoof(PlayerLoginEvent e) {
		try {
			Player User = e.getPlayer();
			String Name = User.getName();
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			// Runs even for logins that the checks below go on to reject.
			AntiAccountHackAPI.getDisconnectionWeb(User);
			if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			// A player who passes both checks returns with the event result unchanged.
			if (!AntiAccountHackAPI.isUuidSpoof(User)) {
				return;
			}

			// The ban, both alerts and the disallow run in this order, so a failing alert skips
			// the disallow and the catch refuses the login instead.
			AntiAccountHackAPI.Ban(Cím);
			DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
			AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterAzonosítóHamisítás);
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
		}
	}
}
