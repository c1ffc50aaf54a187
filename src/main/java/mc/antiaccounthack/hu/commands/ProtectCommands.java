package mc.antiaccounthack.hu.commands;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class ProtectCommands implements Listener {

	private Main main;

	public ProtectCommands(Main main) {
		this.main = main;
	}
}
