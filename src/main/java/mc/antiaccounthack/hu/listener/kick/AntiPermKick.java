/*
 * Checks each login at highest priority against the forbidden permission nodes cached in Main. An
 * unresolved address is refused first, exactly as in AntiGamemodeKick. Otherwise the first node
 * the player holds, unless the name is in antiperm.yml's Players, leads to a ban, a Discord post,
 * a console and staff alert and a refusal with AntiPermKick. An exception anywhere refuses the
 * login with JátékosAdatokNemTalálhatók.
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

public class AntiPermKick implements Listener {

	private Main main;

	public AntiPermKick(Main main) {
		this.main = main;
	}

	/**
	 * The login twin of runnable.kick.AntiPermKick: a player who holds a node of
	 * main.AntiPermHozzáférések is banned, alerted and refused.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onAntiPerm(PlayerLoginEvent e) {
		try {
			Player User = e.getPlayer();
			String Uuid = AntiAccountHackAPI.getOnlineUuid(User);
			String Name = User.getName();
			String Cím = AntiAccountHackAPI.getHostAddress(e.getAddress());
			if (AntiAccountHackAPI.isUnresolved(e.getAddress())) {
				AntiAccountHackAPI.Ban(Cím);
				DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
				AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
				e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosHostnameNemTalálható);
				return;
			}
			// The loop returns at the first matching node, so one login gives at most one ban and
			// one alert. getStringList gives an empty list for a missing key, which lets every
			// resolved login through.
			for (String Perm : main.AntiPermHozzáférések) {
				if (AntiAccountHackAPI.isPermission(User, Name, Uuid, Perm)) {
					AntiAccountHackAPI.Ban(Cím);
					DiscordAlert.sendDiscord("AntiPerm", Name, Cím, Uuid);
					AlertUtils.sendAlerts("AntiPerm", Name, Cím);
					e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.AntiPermKick);
					return;
				}
			}
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
			e.disallow(PlayerLoginEvent.Result.KICK_OTHER, main.JátékosAdatokNemTalálhatók);
		}
	}
}
