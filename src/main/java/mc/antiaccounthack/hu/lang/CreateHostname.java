package mc.antiaccounthack.hu.lang;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class CreateHostname implements Listener {

	public static Main main;

	public CreateHostname(Main main) {
		CreateHostname.main = main;
	}
}
