package mc.antiaccounthack.hu.lang;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class CreatePin implements Listener {

	public static Main main;

	public CreatePin(Main main) {
		CreatePin.main = main;
	}
}
