package mc.antiaccounthack.hu.accountblocker;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class AccountBlockerKick implements Listener {

	private Main main;

	public AccountBlockerKick(Main main) {
		this.main = main;
	}
}
