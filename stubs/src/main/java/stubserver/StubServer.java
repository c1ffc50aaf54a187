// Stand-in for a Minecraft server program: loads one plugin jar and takes console commands on standard input.
// Usage: java -jar bukkit-stub.jar <plugin jar> <server folder> [--online]
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer {

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Server server = new Server(args.length > 2 && args[2].equals("--online"));
		File jar = new File(args[0]);
		Map<String, Object> description;
		try (JarFile file = new JarFile(jar)) {
			description = new Yaml().load(file.getInputStream(file.getEntry("plugin.yml")));
		}
		ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StubServer.class.getClassLoader());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		server.enable(plugin, new File(args[1], "plugins/" + description.get("name")));
		server.print("enabled " + description.get("name") + " " + description.get("version"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (server.isRunning() && (line = in.readLine()) != null) {
			String[] words = line.trim().split(" ", 3);
			try {
				// Unlike a real server console, join, perm, chat and tick stand in for players and
				// the game clock, and gamemode takes the name before the mode; join wants a name,
				// a UUID and an address.
				switch (words[0]) {
					case "join" -> server.join(words[1], UUID.fromString(words[2].split(" ")[0]), words[2].split(" ")[1]);
					case "gamemode" -> server.setGameMode(words[1], GameMode.valueOf(words[2].toUpperCase()));
					case "perm" -> server.addPermission(words[1], words[2]);
					case "chat" -> server.chat(words[1], words[2]);
					case "tick" -> server.tick();
					case "stop" -> server.shutdown();
					case "" -> { }
					default -> server.print("unknown command: " + line);
				}
			} catch (RuntimeException ex) {
				server.print("error: " + ex);
			}
		}
		server.shutdown();
	}
}
