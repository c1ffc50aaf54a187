package mc.antiaccounthack.hu.menu;

import mc.antiaccounthack.hu.Main;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class Menu implements Listener {

	private Main main;

	public Menu(Main main) {
		this.main = main;
	}
}
