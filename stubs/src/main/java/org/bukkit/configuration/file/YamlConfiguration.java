// Stand-in for the Bukkit API: reads a YAML file as UTF-8 through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** A missing file gives an empty configuration; one that can't be read is told on the console. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration conf = new YamlConfiguration();
		try (Reader in = Files.newBufferedReader(file.toPath())) {
			if (new Yaml().load(in) instanceof Map<?, ?> map) {
				conf.root = map;
			}
		} catch (NoSuchFileException ex) {
		} catch (IOException | RuntimeException ex) {
			Bukkit.getServer().print("error: cannot load " + file + ": " + ex.getMessage());
		}
		return conf;
	}
}
