package mc.antiaccounthack.hu.join;

import org.bukkit.event.Listener;

/**
 * Registered by Listeners. No file of the project says yet what it handles.
 */
public class CreatorJoin implements Listener {
}
