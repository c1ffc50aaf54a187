// Stand-in for a Minecraft server and its Bukkit API: one plugin, players who log in by name, UUID and
// address, game modes and permissions kept per name, IP bans, and every kick, ban and message printed.
package org.bukkit;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	/** Every line the server printed, in order. */
	public final List<String> out = new ArrayList<>();
	private final boolean onlineMode;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final List<Player> players = new ArrayList<>();
	private final Set<String> bans = new HashSet<>();
	private final Map<String, GameMode> gameModes = new HashMap<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private JavaPlugin plugin;
	private boolean running = true;

	public Server(boolean onlineMode) {
		this.onlineMode = onlineMode;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	public boolean getOnlineMode() {
		return onlineMode;
	}

	public void banIP(String address) {
		bans.add(address);
		print("ban " + address);
	}

	public void shutdown() {
		if (running) {
			running = false;
			plugin.onDisable();
			print("stopped");
		}
	}

	public boolean isRunning() {
		return running;
	}

	public String print(String line) {
		out.add(line);
		System.out.println(line);
		return line;
	}

	public void enable(JavaPlugin plugin, File dataFolder) {
		this.plugin = plugin;
		plugin.init(dataFolder);
		plugin.onEnable();
	}

	public GameMode getGameMode(String name) {
		return gameModes.getOrDefault(name, GameMode.SURVIVAL);
	}

	public void setGameMode(String name, GameMode mode) {
		gameModes.put(name, mode);
	}

	public Set<String> getPermissions(String name) {
		return permissions.getOrDefault(name, Set.of());
	}

	public void addPermission(String name, String node) {
		permissions.computeIfAbsent(name, key -> new LinkedHashSet<>()).add(node);
	}

	/**
	 * Logs a player in as a server does: pre-login, then login with a banned address already refused.
	 * An ip that is no IP literal gives a missing address to the events and an unresolved one to the player.
	 */
	public String join(String name, UUID uuid, String ip) {
		InetAddress address = null;
		try {
			address = ip.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(ip) : null;
		} catch (UnknownHostException ex) {
		}
		AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, address, uuid);
		pluginManager.callEvent(preLogin);
		if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
			return print("login " + name + ": " + preLogin.getLoginResult() + " " + preLogin.getKickMessage());
		}
		Player player = new Player(name, uuid, address == null ? InetSocketAddress.createUnresolved(ip, 25565) : new InetSocketAddress(address, 25565));
		PlayerLoginEvent login = new PlayerLoginEvent(player, address);
		if (bans.contains(address == null ? ip : address.getHostAddress())) {
			login.disallow(PlayerLoginEvent.Result.KICK_BANNED, "You are banned from this server.");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			return print("login " + name + ": " + login.getResult() + " " + login.getKickMessage());
		}
		players.add(player);
		return print("login " + name + ": ALLOWED");
	}

	/** A line that starts with '/' is a command; one that no plugin cancels goes on to the server. */
	public void chat(String name, String text) {
		Player player = players.stream().filter(online -> online.getName().equals(name)).findFirst().orElse(null);
		if (player == null) {
			print(name + " is not online");
		} else if (!text.startsWith("/")) {
			print("chat " + name + ": " + text);
		} else {
			PlayerCommandPreprocessEvent command = new PlayerCommandPreprocessEvent(player, text);
			pluginManager.callEvent(command);
			if (!command.isCancelled()) {
				print("command " + name + ": " + text);
			}
		}
	}

	public void tick() {
		scheduler.tick();
	}

	public void kick(Player player, String message) {
		if (players.remove(player)) {
			print("kick " + player.getName() + ": " + message);
		}
	}
}
