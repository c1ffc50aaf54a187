/*
 * On each run it bans, reports and kicks any online player whose address did not resolve or whom
 * isUnknownGroup flags. The kick text puts the player's group from getGroup in place of %group%.
 * An exception in a player's checks kicks that player with the missing-data message instead.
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

public class AntiUnknownRankKick implements Runnable {
	
	private Main main;
	
	public AntiUnknownRankKick(Main main) {
		this.main = main;
	}
	
	@Override
	@EventHandler(priority = EventPriority.HIGHEST)
	public void run() {
		Iterator<? extends Player> Hozzáférés = main.getServer().getOnlinePlayers().iterator();
		while (Hozzáférés.hasNext()) {
			Player User = Hozzáférés.next();
			try {
				String Uuid = AntiAccountHackAPI.getOnlineUuid(User), Name = User.getName(), Cím = AntiAccountHackAPI.getHostAddress(User.getAddress());
				if (AntiAccountHackAPI.isUnresolved(User.getAddress())) {
					AntiAccountHackAPI.Ban(Cím);
					DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
					AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
					User.kickPlayer(main.JátékosHostnameNemTalálható);
					// A kick ends this player's checks; the pass goes on with the next player.
					continue;
				}else {
					if (AntiAccountHackAPI.isUnknownGroup(User)) {
						AntiAccountHackAPI.Ban(Cím);
						DiscordAlert.sendDiscord("UnknownGroup", Name, Cím, Uuid);
						AlertUtils.sendAlerts("UnknownGroup", Name, Cím);
						// getGroup is called again after isUnknownGroup. If it returns null,
						// String.replace throws a NullPointerException and the catch runs. The
						// player is then kicked with the missing-data message, even though the ban
						// and both alerts have already gone out.
						User.kickPlayer(main.NincsHozzáadvaListához.replace("%group%", AntiAccountHackAPI.getGroup(User)));
						continue;
					}
				}
			}catch(Exception ex) {
				main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
				User.kickPlayer(main.JátékosAdatokNemTalálhatók);
				continue;
			}
		}
	}

}
