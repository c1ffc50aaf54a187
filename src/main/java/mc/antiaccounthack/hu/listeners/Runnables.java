/*
 * Starts six repeating synchronous tasks, one for each player-check class in runnable.kick, and
 * builds each one with the plugin instance. The tasks are scheduled once for each construction, so
 * building Runnables twice schedules every check twice.
 */
package mc.antiaccounthack.hu.listeners;

import mc.antiaccounthack.hu.Main;
import mc.antiaccounthack.hu.runnable.kick.AntiGamemodeKick;
import mc.antiaccounthack.hu.runnable.kick.AntiPermKick;
import mc.antiaccounthack.hu.runnable.kick.AntiUnknownRankKick;
import mc.antiaccounthack.hu.runnable.kick.AntiUuidSpoofKick;
import mc.antiaccounthack.hu.runnable.kick.NicknameKick;
import mc.antiaccounthack.hu.runnable.kick.ProtectionKick;

import org.bukkit.event.Listener;

public class Runnables implements Listener {

	public Runnables(Main main) {
		//Eseménykezelők
		main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new AntiPermKick(main), 0L, 0L);
		// A delay and a period of 0 ticks start each task at once and repeat it as often as the
		// scheduler allows. Because the tasks are sync, each pass runs on the main server thread,
		// where kickPlayer may be called.
		main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new AntiUuidSpoofKick(main), 0L, 0L);
		main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new NicknameKick(main), 0L, 0L);
		main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new ProtectionKick(main), 0L, 0L);
		main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new AntiGamemodeKick(main), 0L, 0L);
		main.getServer().getScheduler().scheduleSyncRepeatingTask(main, new AntiUnknownRankKick(main), 0L, 0L);
	}
}
