/*
 * Screens AsyncPlayerPreLoginEvent at HIGHEST priority, before any Player object exists, using the
 * name and UUID the event supplies. An unresolved address is banned, alerted as UnknownHostname
 * and refused. Otherwise, when isOnline is true for that name and UUID, the login is alerted as
 * Online and refused with ElérhetőKarakterVédelem. That second case does not ban. Any exception
 * refuses the login with the generic data message.
 */
package mc.antiaccounthack.hu.listener.kick;

import java.util.UUID;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;

public class OnlineKick implements Listener {
	
	private Main main;

	public OnlineKick(Main main) {
		this.main = main;
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onOnlineKick(AsyncPlayerPreLoginEvent e) {
		try {
			// The UUID is kept as a UUID object for isOnline and turned into a string only for the
			// Discord alert.
			UUID Uuid = e.getUniqueId();
			String Name = e.getName();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid.toString());
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			// A false result returns and leaves the pre-login result as it was.
			if (!AntiAccountHackAPI.isOnline(Name, Uuid)) {
				return;
			}
			// No Ban call here, so this refusal adds no ban for the address, unlike every other
			// rejection in these listeners.
			DiscordAlert.sendDiscord("Online", Name, Cím, Uuid.toString());
			AlertUtils.sendAlerts("Online", Name, Cím);
			e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, main.ElérhetőKarakterVédelem);
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
		}
	}
}
