/*
 * Screens each PlayerLoginEvent at NORMAL priority, so it runs before the HIGH and HIGHEST
 * listeners. Four checks run in order. An unresolved address is rejected as UnknownHostname. A
 * blacklisted address and a failed isIpProtection check are both rejected as AccountProtection
 * with KarakterVédelemAlatt. Finally, a true isUuidProtection result is rejected as AntiUuidSpoof
 * with KarakterAzonosítóHamisítás. Each rejection bans the address, alerts Discord and in game,
 * and disallows the login. An exception refuses the login with the generic data message.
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

public class ProtectionKick implements Listener {
	
	private Main main;

	public ProtectionKick(Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.NORMAL)
	public void onProtectionKick(PlayerLoginEvent e) {
		// Read outside the try, so only the lookups below are covered by the catch.
		Player User = e.getPlayer();
		try {
			var Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			var Name = User.getName();
			var Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			// Receives the raw InetAddress, while the ban uses the string form built by
			// getHostAddress.
			if (AntiAccountHackAPI.isIpBlacklist(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				
				DiscordAlert.sendDiscord("AccountProtection", Name, Cím, Uuid);
				AlertUtils.sendAlerts("AccountProtection", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterVédelemAlatt);
				return;
			}
			// Passes InetAddress.getHostAddress directly rather than the Cím string built through
			// the API.
			if (AntiAccountHackAPI.isIpProtection(Name, Uuid, e.getAddress().getHostAddress())) {
               AntiAccountHackAPI.Ban(Cím);
					
				DiscordAlert.sendDiscord("AccountProtection", Name, Cím, Uuid);
				AlertUtils.sendAlerts("AccountProtection", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterVédelemAlatt);
				return;
			}
			// A true result rejects the login; false returns here and leaves it allowed.
			if (!AntiAccountHackAPI.isUuidProtection(Name, Uuid)) {
				return;
			}
			AntiAccountHackAPI.Ban(Cím);
			// Uses the same alert type and kick message as the UUID spoof listener, so both
			// rejections look alike to staff and players.
			DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
			AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.KarakterAzonosítóHamisítás);
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
		}
	}
}
