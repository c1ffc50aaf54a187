package mc.antiaccounthack.hu.join;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class ServerJoin implements Listener {

	private Main main;

	public ServerJoin(Main main) {
		this.main = main;
	}
}
