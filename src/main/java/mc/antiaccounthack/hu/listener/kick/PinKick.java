package mc.antiaccounthack.hu.listener.kick;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class PinKick implements Listener {

	private Main main;

	public PinKick(Main main) {
		this.main = main;
	}
}
