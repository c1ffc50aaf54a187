/*
 * Keeps utils.yml and its parsed form in static fields, written from the jar on first start and
 * parsed again on reload. AlertUtils reads AlertMessage from it, and DiscordAlert reads the
 * Discord flag and the DiscordWebhook URL at each call, so a reload changes alerts without calling
 * Main.loadValues.
 */
package mc.antiaccounthack.hu.lang;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import mc.antiaccounthack.hu.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

/**
 * Holds utils.yml in static fields. The constructor must set main before createUtils runs.
 */
public class CreateUtils implements Listener {
	
	public static File file;
	public static FileConfiguration conf;

	public static Main main;

	public CreateUtils(Main main) {
		CreateUtils.main = main;
	}

	/**
	 * Bukkit gives false for an absent or non-boolean key, so a utils.yml without Discord sends no
	 * webhook posts.
	 */
	public static boolean getBoolean(String key) {
		return conf.getBoolean(key);
	}

	public static String getString(String key) {
		return conf.getString(key);
	}

	public static void createUtils() {
		// The parent of this path is the data folder itself, so the two mkdirs calls below create
		// the same directory.
		file = new File(main.getDataFolder() + "/utils.yml");
		if (!file.exists()) {
			main.getDataFolder().mkdirs();
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
			} catch (IOException e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
				Bukkit.shutdown();
				return;
			}
			InputStream JarStream = main.getClass().getResourceAsStream("/utils.yml");
			try (JarStream) {
				Files.copy(JarStream, file.getAbsoluteFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (Exception e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
				Bukkit.shutdown();
				return;
			}
		}
		conf = YamlConfiguration.loadConfiguration(file);
	}

	public static void reloadUtils() {
		conf = YamlConfiguration.loadConfiguration(file);
	}
}
