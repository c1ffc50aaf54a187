package mc.antiaccounthack.hu.api;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.lang.CreateAntiGamemode;
import mc.antiaccounthack.hu.lang.CreateAntiPerm;
import mc.antiaccounthack.hu.lang.CreateAntiUnknownRank;
import mc.antiaccounthack.hu.lang.CreateConfig;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * The rules of the kick checks. The constructor must set main before a check runs.
 */
public class AntiAccountHackAPI implements Listener {

	public static Main main;

	public AntiAccountHackAPI(Main main) {
		AntiAccountHackAPI.main = main;
	}

	public static String getOnlineUuid(Player User) {
		return User.getUniqueId().toString();
	}

	/**
	 * A missing address gives "ismeretlen", so the ban and the alerts still have a text.
	 */
	public static String getHostAddress(InetAddress Cím) {
		return Cím == null ? "ismeretlen" : Cím.getHostAddress();
	}

	public static String getHostAddress(InetSocketAddress Cím) {
		return Cím.isUnresolved() ? Cím.getHostName() : Cím.getAddress().getHostAddress();
	}

	public static boolean isUnresolved(InetAddress Cím) {
		return Cím == null;
	}

	public static boolean isUnresolved(InetSocketAddress Cím) {
		return Cím == null || Cím.isUnresolved();
	}

	public static void Ban(String Cím) {
		Bukkit.banIP(Cím);
	}

	public static boolean isIpBlacklist(InetAddress Cím) {
		return CreateConfig.getStringList("IpBlacklist").contains(getHostAddress(Cím));
	}

	public static boolean isIpBlacklist(InetSocketAddress Cím) {
		return CreateConfig.getStringList("IpBlacklist").contains(getHostAddress(Cím));
	}

	/**
	 * True when Name is a protected account with an IP list that does not hold Cím.
	 */
	public static boolean isIpProtection(String Name, String Uuid, String Cím) {
		return main.getUser().isList(Name + ".IP") && !main.getUser().getStringList(Name + ".IP").contains(Cím);
	}

	/**
	 * True when Name is a protected account with a UUID other than Uuid.
	 */
	public static boolean isUuidProtection(String Name, String Uuid) {
		String Védett = main.getUser().getString(Name + ".UUID");
		return Védett != null && !Védett.equalsIgnoreCase(Uuid);
	}

	/**
	 * In offline mode only the name's offline UUID is real; in online mode only a version 4 UUID.
	 */
	public static boolean isUuidSpoof(Player User) {
		if (Bukkit.getOnlineMode()) {
			return User.getUniqueId().version() != 4;
		}
		return !User.getUniqueId().equals(UUID.nameUUIDFromBytes(("OfflinePlayer:" + User.getName()).getBytes(StandardCharsets.UTF_8)));
	}

	public static String getDisconnectionWeb(Player User) {
		return CreateConfig.getString("DisconnectionWeb").replace("%player%", User.getName());
	}

	public static boolean isNameCase(String OfflineUser, String Name) {
		return OfflineUser.equalsIgnoreCase(Name) && !OfflineUser.equals(Name);
	}

	public static boolean isSpecialCharacters(String Name) {
		return !Name.matches("[A-Za-z0-9_]*");
	}

	public static boolean isNameTooLong(String Name) {
		return Name.length() > 16;
	}

	public static boolean isOnline(String Name, UUID Uuid) {
		for (Player User : Bukkit.getOnlinePlayers()) {
			if (User.getName().equalsIgnoreCase(Name) || User.getUniqueId().equals(Uuid)) {
				return true;
			}
		}
		return false;
	}

	public static boolean isGamemode(Player User, String Name, String Uuid) {
		return CreateAntiGamemode.getStringList("Gamemodes").contains(User.getGameMode().name())
				&& !CreateAntiGamemode.getStringList("Players").contains(Name);
	}

	public static boolean isPermission(Player User, String Name, String Uuid, String Perm) {
		return User.hasPermission(Perm) && !CreateAntiPerm.getStringList("Players").contains(Name);
	}

	/**
	 * The group of the first true permission group.<group>, or default.
	 */
	public static String getGroup(Player User) {
		for (PermissionAttachmentInfo Perm : User.getEffectivePermissions()) {
			if (Perm.getValue() && Perm.getPermission().startsWith("group.")) {
				return Perm.getPermission().substring("group.".length());
			}
		}
		return "default";
	}

	public static boolean isUnknownGroup(Player User) {
		return !CreateAntiUnknownRank.getStringList("Groups").contains(getGroup(User));
	}
}
