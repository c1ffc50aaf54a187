/*
 * Turns an alert into the JSON body {"content": "**type**: name (ip, uuid)"} and posts it to the
 * webhook URL from utils.yml. The body is built by hand, character by character. Any failure, from
 * a bad URL to a status of 300 or more, ends in a single console line, so the caller never sees an
 * exception.
 */
package mc.antiaccounthack.hu.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.lang.CreateUtils;

import org.bukkit.event.Listener;

public class DiscordAlert implements Listener {

	public static Main main;

	public DiscordAlert(Main main) {
		DiscordAlert.main = main;
	}

	/**
	 * Posts the alert to the DiscordWebhook of utils.yml when Discord is true there. A failed send
	 * is told on the console only.
	 */
	public static void sendDiscord(String type, String Name, String Cím, String Uuid) {
		if (!CreateUtils.getBoolean("Discord")) {
			return;
		}
		String Üzenet = "**" + type + "**: " + Name + " (" + Cím + ", " + Uuid + ")";
		StringBuilder Json = new StringBuilder("{\"content\": \"");
		for (char c : Üzenet.toCharArray()) {
			Json.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		}
		try {
			HttpURLConnection Kapcsolat = (HttpURLConnection) new URL(CreateUtils.getString("DiscordWebhook")).openConnection();
			Kapcsolat.setRequestMethod("POST");
			Kapcsolat.setRequestProperty("Content-Type", "application/json");
			Kapcsolat.setDoOutput(true);
			try (OutputStream Ki = Kapcsolat.getOutputStream()) {
				Ki.write(Json.append("\"}").toString().getBytes(StandardCharsets.UTF_8));
			}
			// A status of 300 or more is turned into an exception so that it reaches the same
			// console message as a network error.
			if (Kapcsolat.getResponseCode() >= 300) {
				throw new IOException("HTTP " + Kapcsolat.getResponseCode());
			}
		} catch (Exception ex) {
			main.console.sendMessage("§c§lHiba: §eA Discord értesítés nem lett elküldve! §7(" + ex + ")");
		}
	}
}
