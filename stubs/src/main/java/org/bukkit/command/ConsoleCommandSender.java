// Stand-in for the Bukkit API: the console prints each message on its own line.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender {

	public void sendMessage(String message) {
		Bukkit.getServer().print("console: " + message);
	}
}
