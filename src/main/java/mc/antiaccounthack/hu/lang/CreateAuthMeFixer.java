/*
 * Creates, loads and reloads authmefixer.yml in the plugin data folder and exposes its values
 * through static getters. The constructor sets the shared static main, and createAuthMeFixer must
 * then run to set file and conf before any getter or reloadAuthMeFixer is used. A missing file is
 * created and filled from the bundled resource of the same name. If creating or copying fails, an
 * error goes to the console and the server is shut down.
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

public class CreateAuthMeFixer implements Listener {
	
	public static File file;
	public static FileConfiguration conf;

	/**
	 * Static, so the latest constructor call decides which plugin instance every static method
	 * uses.
	 */
	public static Main main;

	public CreateAuthMeFixer(Main main) {
		CreateAuthMeFixer.main = main;
	}

	public static boolean getBoolean(String key) {
		return conf.getBoolean(key);
	}

	public static String getString(String key) {
		return conf.getString(key);
	}
	
	/**
	 * A missing key gives 0 through Bukkit's getInt default, boxed into an Integer, never null.
	 */
	public static Integer getInt(String key) {
		return conf.getInt(key);
	}
	
	public static List<String> getStringList(String key) {
		return conf.getStringList(key);
	}

	public static void createAuthMeFixer() {
		file = new File(main.getDataFolder() + "/authmefixer.yml");
		if (!file.exists()) {
			main.getDataFolder().mkdirs();
			file.getParentFile().mkdirs();
			try {
				// The file starts empty; the copy below writes the real content over it.
				file.createNewFile();
			} catch (IOException e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
    			Bukkit.shutdown();
				return;
			}
			InputStream JarStream = main.getClass().getResourceAsStream("/authmefixer.yml");
			// Try-with-resources on an existing variable closes the resource stream after the
			// copy, whether it succeeds or fails.
			try (JarStream) {
				// REPLACE_EXISTING lets the copy overwrite the empty file just created, which
				// would otherwise make the copy throw.
				Files.copy(JarStream, file.getAbsoluteFile().toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (Exception e) {
				main.console.sendMessage("§c§lHiba: §eFile nincs létrehozva!");
    			Bukkit.shutdown();
				return;
			}
		}
		// Reached both after a fresh copy and when the file already existed.
		conf = YamlConfiguration.loadConfiguration(file);
	}

	public static void reloadAuthMeFixer() {
		conf = YamlConfiguration.loadConfiguration(file);
	}
}
