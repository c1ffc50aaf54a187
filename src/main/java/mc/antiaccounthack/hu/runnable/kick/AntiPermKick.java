/*
 * On each run it checks every online player against each permission node in AntiPermHozzáférések.
 * The first hit leads to a ban, a report and a kick. The unresolved-address check sits inside the
 * node loop, so it is repeated before each node rather than once for each player. A failure in the
 * lookups or checks kicks the player with the missing-data message.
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

public class AntiPermKick implements Runnable {

	private Main main;
	
	public AntiPermKick(Main main) {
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
				Iterator<String> Perm = main.AntiPermHozzáférések.iterator();
				while (Perm.hasNext()) {
					String Node = Perm.next();
					// With an empty node list this body never runs, so that player gets neither
					// the address check nor any permission check. Example: with nodes [a, b] and a
					// resolved address, the loop tests a and then b, and stops at the first node
					// that isPermission accepts.
					if (AntiAccountHackAPI.isUnresolved(User.getAddress())) {
						AntiAccountHackAPI.Ban(Cím);
						DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
						AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
						User.kickPlayer(main.JátékosHostnameNemTalálható);
						// The break leaves the node loop; the pass goes on with the next player.
						break;
					}else {
						if (AntiAccountHackAPI.isPermission(User, Name, Uuid, Node)) {
							AntiAccountHackAPI.Ban(Cím);
							DiscordAlert.sendDiscord("AntiPerm", Name, Cím, Uuid);
							AlertUtils.sendAlerts("AntiPerm", Name, Cím);
							User.kickPlayer(main.AntiPermKick);
							// The break leaves only the node loop, so after a kick no further
							// nodes are tested for this player.
							break;
						}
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
