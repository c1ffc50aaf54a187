/*
 * Builds one alert line from utils.yml's AlertMessage and sends it to the console and to each
 * online player with antiaccounthack.alerts. The kick listeners call this together with
 * DiscordAlert.
 */
package mc.antiaccounthack.hu.utils;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.lang.CreateUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class AlertUtils implements Listener {

	public static Main main;

	public AlertUtils(Main main) {
		AlertUtils.main = main;
	}

	/**
	 * Sends the AlertMessage of utils.yml to the console and to each online player with
	 * antiaccounthack.alerts.
	 */
	public static void sendAlerts(String type, String Name, String Cím) {
		// With AlertMessage '%type%', for example, the line is just the type, such as AntiPerm.
		String Üzenet = CreateUtils.getString("AlertMessage").replace("%type%", type).replace("%player%", Name).replace("%ip%", Cím);
		main.console.sendMessage(Üzenet);
		for (Player User : Bukkit.getOnlinePlayers()) {
			if (User.hasPermission("antiaccounthack.alerts")) {
				User.sendMessage(Üzenet);
			}
		}
	}
}
