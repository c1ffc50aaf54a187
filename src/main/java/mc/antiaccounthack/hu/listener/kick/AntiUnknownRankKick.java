/*
 * Screens each PlayerLoginEvent at HIGHEST priority with two checks in order. An unresolved
 * address is banned, reported to Discord and in game as UnknownHostname, and refused. Otherwise, a
 * player for whom isUnknownGroup is true is banned, reported as UnknownGroup and refused with a
 * message naming the group. Any exception during the checks also refuses the login, with a generic
 * data message, so a failed lookup never lets the player through.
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

public class AntiUnknownRankKick implements Listener {

	private Main main;

	public AntiUnknownRankKick(Main main) {
		this.main = main;
	}

	/**
	 * HIGHEST runs after lower priorities, so a disallow set here overrides results from listeners
	 * at NORMAL or HIGH.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onAntiRank(PlayerLoginEvent e) {
		try {
			Player User = e.getPlayer();
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			String Name = User.getName();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			// Checked before the group lookup, so an unresolved address is reported as
			// UnknownHostname even when the group is also unknown.
			if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			if (!AntiAccountHackAPI.isUnknownGroup(User)) {
				// Returning leaves the event result as earlier listeners set it.
				return;
			}
			AntiAccountHackAPI.Ban(Cím);
			DiscordAlert.sendDiscord("UnknownGroup", Name, Cím, Uuid);
			AlertUtils.sendAlerts("UnknownGroup", Name, Cím);
			// The group is looked up again here to fill %group% in the kick message.
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.NincsHozzáadvaListához.replace("%group%", AntiAccountHackAPI.getGroup(User)));
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
		}
	}
}
