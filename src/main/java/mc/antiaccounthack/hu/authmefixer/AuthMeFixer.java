package mc.antiaccounthack.hu.authmefixer;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class AuthMeFixer implements Listener {

	private Main main;

	public AuthMeFixer(Main main) {
		this.main = main;
	}
}
