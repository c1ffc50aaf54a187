/*
 * On each run it checks every online player first for an unresolved address and then for a spoofed
 * UUID through isUuidSpoof. The first hit bans the address, sends both alerts and kicks the
 * player. Before either check it calls getDisconnectionWeb for that player.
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

public class AntiUuidSpoofKick implements Runnable {

	private Main main;
	
	public AntiUuidSpoofKick(Main main) {
		this.main = main;
	}
	
	@Override
	@EventHandler(priority = EventPriority.HIGH)
	public void run() {
		Iterator<? extends Player> Hozzáférés = main.getServer().getOnlinePlayers().iterator();
		while (Hozzáférés.hasNext()) {
			Player User = Hozzáférés.next();
			try {
				String Uuid = AntiAccountHackAPI.getOnlineUuid(User), Name = User.getName(), Cím = AntiAccountHackAPI.getHostAddress(User.getAddress());
				// This runs for every player before the address check, even for players who are
				// about to be kicked. Anything it throws skips both checks and kicks the player
				// through the catch.
				AntiAccountHackAPI.getDisconnectionWeb(User);
				if (AntiAccountHackAPI.isUnresolved(User.getAddress())) {
					AntiAccountHackAPI.Ban(Cím);
					DiscordAlert.sendDiscord("UnknownHostname", Name, Cím, Uuid);
					AlertUtils.sendAlerts("UnknownHostname", Name, Cím);
					User.kickPlayer(main.JátékosHostnameNemTalálható);
					continue;
				}else {
					if (AntiAccountHackAPI.isUuidSpoof(User)) {
						AntiAccountHackAPI.Ban(Cím);
						DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
						AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
						// ProtectionKick's UUID-protection branch uses the same kick text.
						User.kickPlayer(main.KarakterAzonosítóHamisítás);
						continue;
					}
				}
			}catch (Exception ex) {
				main.console.sendMessage("§c§lHiba: §eHibás §6adatok §emiatt ki lettél dobva a(z) szerverről!");
				User.kickPlayer(main.JátékosAdatokNemTalálhatók);
				continue;
			}
		}
	}

}
