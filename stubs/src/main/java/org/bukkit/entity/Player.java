// Stand-in for the Bukkit API: an online player; game mode and permissions are the server's, per name.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class Player {

	private final String name;
	private final UUID uuid;
	private final InetSocketAddress address;

	public Player(String name, UUID uuid, InetSocketAddress address) {
		this.name = name;
		this.uuid = uuid;
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public GameMode getGameMode() {
		return Bukkit.getServer().getGameMode(name);
	}

	/**
	 * Only the nodes the server added for this name count, each as granted; unlike Bukkit,
	 * operator status and permission defaults play no part.
	 */
	public boolean hasPermission(String node) {
		return Bukkit.getServer().getPermissions(name).contains(node);
	}

	public Set<PermissionAttachmentInfo> getEffectivePermissions() {
		Set<PermissionAttachmentInfo> infos = new LinkedHashSet<>();
		for (String node : Bukkit.getServer().getPermissions(name)) {
			infos.add(new PermissionAttachmentInfo(node, true));
		}
		return infos;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("to " + name + ": " + message);
	}

	public void kickPlayer(String message) {
		Bukkit.getServer().kick(this, message);
	}
}
