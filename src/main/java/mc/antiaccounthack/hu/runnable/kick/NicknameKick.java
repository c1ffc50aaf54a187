package mc.antiaccounthack.hu.runnable.kick;

import java.util.Iterator;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.api.AntiAccountHackAPI;
import mc.antiaccounthack.hu.utils.AlertUtils;
import mc.antiaccounthack.hu.utils.DiscordAlert;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;

/**
 * Periodic nickname check. It compares each online player's name with every key of main.getUser(),
 * then tests the name for special characters and length.
 */
public class NicknameKick implements Runnable{

	private Main main;
	
	public NicknameKick(Main main) {
		this.main = main;
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	@Override
	public void run() {
		Iterator<? extends Player> Hozzáférés = main.getServer().getOnlinePlayers().iterator();
		Játékosok:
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
					// Order: unresolved address, isNameCase against each stored name, special
					// characters, then length. The last two depend only on Name and run once, also
					// with no stored users.
					// getKeys(false) returns only top-level keys, so each key is one stored name.
					Iterator<String> OfflineUsers = main.getUser().getKeys(false).iterator();
					while (OfflineUsers.hasNext()) {
						String OfflineUser = OfflineUsers.next();
						if (AntiAccountHackAPI.isNameCase(OfflineUser, Name)) {
							AntiAccountHackAPI.Ban(Cím);
							DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
							AlertUtils.sendAlerts("BadNickname", Name, Cím);
							// %ember% becomes the stored key OfflineUser, not the player's own
							// Name.
							User.kickPlayer(main.KarakterBeceneveHamisítva.replace("%ember%", OfflineUser));
							continue Játékosok;
						}
					}
					if (AntiAccountHackAPI.isSpecialCharacters(Name)) {
						AntiAccountHackAPI.Ban(Cím);
						DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
						AlertUtils.sendAlerts("BadNickname", Name, Cím);
						User.kickPlayer(main.SpeciálisKaraktereketTartalmaz);
						continue;
					}else {
						if (AntiAccountHackAPI.isNameTooLong(Name)) {
							AntiAccountHackAPI.Ban(Cím);
							DiscordAlert.sendDiscord("BadNickname", Name, Cím, Uuid);
							AlertUtils.sendAlerts("BadNickname", Name, Cím);
							User.kickPlayer(main.ProblémaNevedHosszával);
							continue;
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
