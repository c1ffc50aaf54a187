/*
 * On each run it goes through every online player and bans, reports and kicks those whose address
 * did not resolve. It then does the same for those who fail the API's gamemode check. The address
 * check always comes first, and isGamemode decides only for players who pass it. If anything
 * throws during a player's checks, that player is kicked with the missing-data message and the
 * scan goes on.
 */
package mc.antiaccounthack.hu.runnable.kick;

import java.util.Iterator;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

public class AntiGamemodeKick implements Runnable{
	
	private Main main;
	
	public AntiGamemodeKick(Main main) {
		this.main = main;
	}
	@Override
	@EventHandler(priority = EventPriority.HIGHEST)
	public void run() {
		Iterator<? extends Player> Hozzáférés = main.getServer().getOnlinePlayers().iterator();
		while (Hozzáférés.hasNext()) {
			Player User = Hozzáférés.next();
			try {
				// Name, UUID and address are read before any kick so that the ban and both alerts
				// receive them. An exception from any of these lookups goes to the catch.
				String Uuid = AntiAccountHackAPI.getOnlineUuid(User), Name = User.getName(), Cím = AntiAccountHackAPI.getHostAddress(User.getAddress());
				if (AntiAccountHackAPI.isUnresolved(User.getAddress())) {
					AntiAccountHackAPI.Ban(Cím);
					DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
					AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
					User.kickPlayer(main.JátékosHostnameNemTalálható);
					// A kick ends this player's checks; the pass goes on with the next player.
					continue;
				}else {
					// Reached only for a resolved address. A hit bans the address string first,
					// then sends both alerts, then kicks.
					if (AntiAccountHackAPI.isGamemode(User, Name, Uuid)) {
						AntiAccountHackAPI.Ban(Cím);
						DiscordAlert.sendDiscord("AntiGamemode", Name, Cím, Uuid);
						AlertUtils.sendAlerts("AntiGamemode", Name, Cím);
						User.kickPlayer(main.AntiGamemodeKick);
						continue;
					}
				}
			}catch(Exception ex) {
				// This text goes to the server console, not to the player; the player sees only
				// the kick message.
				main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
				User.kickPlayer(main.JátékosAdatokNemTalálhatók);
				continue;
			}
		}
	}
}
