package mc.antiaccounthack.hu;

import java.io.File;
import java.util.List;

import mc.antiaccounthack.hu.lang.CreateAntiGamemode;
import mc.antiaccounthack.hu.lang.CreateAntiPerm;
import mc.antiaccounthack.hu.lang.CreateAntiUnknownRank;
import mc.antiaccounthack.hu.lang.CreateAuthMeFixer;
import mc.antiaccounthack.hu.lang.CreateConfig;
import mc.antiaccounthack.hu.lang.CreateUtils;
import mc.antiaccounthack.hu.listeners.Listeners;
import mc.antiaccounthack.hu.listeners.Runnables;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public ConsoleCommandSender console;

	// The kick messages of config.yml, each under its own key.
	public String JátékosHostnameNemTalálható, NincsHozzáadvaListához, JátékosAdatokNemTalálhatók, KarakterAzonosítóHamisítás,
			KarakterBeceneveHamisítva, SpeciálisKaraktereketTartalmaz, ProblémaNevedHosszával, ElérhetőKarakterVédelem,
			KarakterVédelemAlatt, AntiGamemodeKick, AntiPermKick;

	// The permission nodes that no player may hold, from antiperm.yml.
	public List<String> AntiPermHozzáférések;

	private FileConfiguration user;

	@Override
	public void onEnable() {
		console = getServer().getConsoleSender();
		// Listeners sets each lang class's main, which their create methods read.
		new Listeners(this);
		CreateConfig.createConfig();
		CreateUtils.createUtils();
		CreateAntiUnknownRank.createAntiCommands();
		CreateAuthMeFixer.createAuthMeFixer();
		CreateAntiPerm.createAntiPerm();
		CreateAntiGamemode.createAntiGamemode();
		loadValues();
		new Runnables(this);
	}

	/**
	 * Takes the messages and nodes from the loaded files and reads users.yml again.
	 */
	public void loadValues() {
		JátékosHostnameNemTalálható = CreateConfig.getString("JátékosHostnameNemTalálható");
		NincsHozzáadvaListához = CreateConfig.getString("NincsHozzáadvaListához");
		JátékosAdatokNemTalálhatók = CreateConfig.getString("JátékosAdatokNemTalálhatók");
		KarakterAzonosítóHamisítás = CreateConfig.getString("KarakterAzonosítóHamisítás");
		KarakterBeceneveHamisítva = CreateConfig.getString("KarakterBeceneveHamisítva");
		SpeciálisKaraktereketTartalmaz = CreateConfig.getString("SpeciálisKaraktereketTartalmaz");
		ProblémaNevedHosszával = CreateConfig.getString("ProblémaNevedHosszával");
		ElérhetőKarakterVédelem = CreateConfig.getString("ElérhetőKarakterVédelem");
		KarakterVédelemAlatt = CreateConfig.getString("KarakterVédelemAlatt");
		AntiGamemodeKick = CreateConfig.getString("AntiGamemodeKick");
		AntiPermKick = CreateConfig.getString("AntiPermKick");
		AntiPermHozzáférések = CreateAntiPerm.getStringList("Permissions");
		user = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "users.yml"));
	}

	/**
	 * The protected accounts of users.yml: one key per name, holding UUID and the IP list it may use.
	 */
	public FileConfiguration getUser() {
		return user;
	}
}
