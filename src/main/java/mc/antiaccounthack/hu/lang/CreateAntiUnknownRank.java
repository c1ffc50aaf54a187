/*
 * Creates, loads and reloads antiunknownrank.yml in the plugin data folder and exposes its values
 * through static getters. The constructor must run first to set the shared static main.
 * createAntiCommands must run next to set file and conf, because the getters and
 * reloadAntiCommands read those statics. On first run the file is filled from the bundled resource
 * of the same name. A failure to create or copy it is logged to the console and shuts the server
 * down.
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

public class CreateAntiUnknownRank implements Listener {
	
	public static File file;
	public static FileConfiguration conf;

	/**
	 * Static and shared, so constructing a second instance replaces the plugin reference for every
	 * caller.
	 */
	public static Main main;

	public CreateAntiUnknownRank(Main main) {
		CreateAntiUnknownRank.main = main;
	}

	public static boolean getBoolean(String key) {
		return conf.getBoolean(key);
	}

	public static String getString(String key) {
		return conf.getString(key);
	}
	
	public static List<String> getStringList(String key) {
		return conf.getStringList(key);
	}

	public static void createAntiCommands() {
		file = new File(main.getDataFolder() + "/antiunknownrank.yml");
		if (!file.exists()) {
			main.getDataFolder().mkdirs();
			// The parent is the data folder itself, so this repeats the mkdirs above.
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
			} catch (IOException e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
    			Bukkit.shutdown();
				return;
			}
			// If the resource is absent this is null, Files.copy then throws, and the catch below
			// shuts the server down.
			InputStream JarStream = main.getClass().getResourceAsStream("/antiunknownrank.yml");
			try (JarStream) {
				// REPLACE_EXISTING is needed because createNewFile has already made an empty file
				// at the target; without it the copy would fail with FileAlreadyExistsException.
				Files.copy(JarStream, file.getAbsoluteFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (Exception e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
    			Bukkit.shutdown();
				return;
			}
		}
		// An existing file is loaded as it is and is never overwritten with the bundled defaults.
		conf = YamlConfiguration.loadConfiguration(file);
	}

	public static void reloadAntiCommands() {
		// Rereads the same file object, so edits made on disk are picked up without copying the
		// resource again.
		conf = YamlConfiguration.loadConfiguration(file);
	}
}
