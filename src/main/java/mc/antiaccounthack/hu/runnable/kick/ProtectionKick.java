/*
 * On each run it takes every online player through a chain of four checks and acts on the first
 * one that matches. The checks are an unresolved address, a blacklisted IP, IP protection for the
 * name and UUID, and then UUID protection for the name. A match bans the address, sends a Discord
 * alert and an in-game alert, and kicks the player. The two IP checks report as AccountProtection
 * and the UUID check reports as AntiUuidSpoof. Any exception kicks the player with the
 * missing-data message.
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

public class ProtectionKick implements Runnable{

	private Main main;
	
	public ProtectionKick(Main main) {
		this.main = main;
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	@Override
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
					continue;
				}else {
					// isIpBlacklist takes the socket address itself, while isIpProtection takes
					// the address string read before the checks.
					if (AntiAccountHackAPI.isIpBlacklist(User.getAddress())) {
						AntiAccountHackAPI.Ban(Cím);
						DiscordAlert.sendDiscord("AccountProtection", Name, Cím, Uuid);
						AlertUtils.sendAlerts("AccountProtection", Name, Cím);
						User.kickPlayer(main.KarakterVédelemAlatt);
						continue;
					}else {
						// Example: a resolved, unblacklisted player for whom isIpProtection holds
						// gets the same KarakterVédelemAlatt kick as a blacklisted player, and
						// isUuidProtection is never called.
						if (AntiAccountHackAPI.isIpProtection(Name, Uuid, Cím)) {
							AntiAccountHackAPI.Ban(Cím);
							DiscordAlert.sendDiscord("AccountProtection", Name, Cím, Uuid);
							AlertUtils.sendAlerts("AccountProtection", Name, Cím);
							User.kickPlayer(main.KarakterVédelemAlatt);
							continue;
						}else {
							// Reached only when both IP checks pass. It tests the name and UUID,
							// not the address, but the ban still targets the address.
							if (AntiAccountHackAPI.isUuidProtection(Name, Uuid)) {
								AntiAccountHackAPI.Ban(Cím);
								DiscordAlert.sendDiscord("AntiUuidSpoof", Name, Cím, Uuid);
								AlertUtils.sendAlerts("AntiUuidSpoof", Name, Cím);
								User.kickPlayer(main.KarakterAzonosítóHamisítás);
								continue;
							}
						}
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
