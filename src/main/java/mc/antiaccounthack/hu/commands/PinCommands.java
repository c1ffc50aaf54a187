package mc.antiaccounthack.hu.commands;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class PinCommands implements Listener {

	private Main main;

	public PinCommands(Main main) {
		this.main = main;
	}
}
