/*
 * Keeps config.yml and its parsed form in static fields, copying the jar's version only when the
 * file is absent. Main.loadValues copies the kick messages out once per load. AntiAccountHackAPI
 * reads IpBlacklist through getStringList on every call, so a reloaded blacklist is seen at once.
 * A key missing from the file gives null from getString, and Main stores that null as the message.
 */
package mc.antiaccounthack.hu.lang;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import mc.antiaccounthack.hu.Main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

/**
 * Holds config.yml in static fields. The constructor must set main before createConfig runs.
 */
public class CreateConfig implements Listener {
	
	public static File file;
	public static FileConfiguration conf;

	public static Main main;

	public CreateConfig(Main main) {
		CreateConfig.main = main;
	}

	public static String getString(String key) {
		return conf.getString(key);
	}

	public static List<String> getStringList(String key) {
		return conf.getStringList(key);
	}

	public static void createConfig() {
		file = new File(main.getDataFolder() + "/config.yml");
		if (!file.exists()) {
			main.getDataFolder().mkdirs();
			file.getParentFile().mkdirs();
			try {
				// The empty file created here is overwritten by the copy below. If either step
				// fails, the server shuts down and the method returns before conf is set.
				file.createNewFile();
			} catch (IOException e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
				Bukkit.shutdown();
				return;
			}
			InputStream JarStream = main.getClass().getResourceAsStream("/config.yml");
			try (JarStream) {
				Files.copy(JarStream, file.getAbsoluteFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (Exception e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
				Bukkit.shutdown();
				return;
			}
		}
		// This runs for an existing file too, so a file edited before start is parsed as it stands
		// rather than replaced.
		conf = YamlConfiguration.loadConfiguration(file);
	}

	public static void reloadConfig() {
		conf = YamlConfiguration.loadConfiguration(file);
	}
}
