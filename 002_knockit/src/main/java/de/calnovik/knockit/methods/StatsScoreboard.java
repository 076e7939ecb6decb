/*
 * Builds and refreshes each player's stats sidebar. setScoreboard gives the player a new
 * scoreboard with fixed label lines ordered by scores 12 down to 0, and ties each value line to a
 * team. setValue then shows the numbers as team suffixes, so values change without rewriting score
 * lines; it only works on a board made by setScoreboard, whose team names it looks up. Mapchange's
 * timer calls setValue for every online player each second.
 */
package de.calnovik.knockit.methods;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.ExpAPI;
import de.calnovik.knockit.util.PointsAPI;
import de.calnovik.knockit.util.StatsAPI;
import de.calnovik.knockit.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StatsScoreboard {



	public static void setScoreboard(Player p){
		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		// A freshly created scoreboard has no objectives, so registerNewObjective is the branch
		// taken.
		Objective ob = sb.getObjective("stats") != null ? sb.getObjective("stats") : sb.registerNewObjective("stats", "stats");
		ob.setDisplayName(Vars.pr + "§cStats");
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Each spacer uses a different colour code because entries are keyed by their text, and
		// two equal strings would collapse into one line.
		ob.getScore("§3 ").setScore(12);
		ob.getScore("§7» §7Kills§7 : §a ").setScore(11);
		ob.getScore("§e").setScore(10);
		ob.getScore("§7» §7Deaths§7 : §a ").setScore(9);
		ob.getScore("§c ").setScore(8);
		ob.getScore("§7» §7Punkte§7 : §a ").setScore(7);
		ob.getScore("§a ").setScore(6);
		ob.getScore("§7» §7Level§7 : §a ").setScore(5);
		ob.getScore("§1 ").setScore(4);
		ob.getScore("§7» §7Exp§7 : §a ").setScore(3);
		ob.getScore("§2 ").setScore(2);
		ob.getScore("§7» §7Mapchange : §a ").setScore(1);
		ob.getScore("§r ").setScore(0);
		
		// Team names must be unique per scoreboard; since each call builds a new board, calling
		// this again for a player does not clash.
		Team level = sb.registerNewTeam("level");
		Team Exp = sb.registerNewTeam("exp");
		Team Points = sb.registerNewTeam("points");
		Team KD = sb.registerNewTeam("KD");
		Team D = sb.registerNewTeam("D");
		Team countdown = sb.registerNewTeam("countdown");
		
		// Each team holds exactly one label entry, so its suffix appears right after that label on
		// the sidebar.
		level.addEntry("§7» §7Level§7 : §a ");
		Exp.addEntry("§7» §7Exp§7 : §a ");
		Points.addEntry("§7» §7Punkte§7 : §a ");
		KD.addEntry("§7» §7Kills§7 : §a ");
		D.addEntry("§7» §7Deaths§7 : §a ");
		countdown.addEntry("§7» §7Mapchange : §a ");
		
		p.setScoreboard(sb);
	}
	
	public static void setValue(Scoreboard sb, Player p){
		if(sb.getTeams() == null){
			sb.getTeam("level").setSuffix("0");
			sb.getTeam("exp").setSuffix("0");
			sb.getTeam("points").setSuffix("0");
			sb.getTeam("KD").setSuffix("0");
			sb.getTeam("D").setSuffix("0");
		}else{
			// All values are looked up by player name, not by UUID.
			sb.getTeam("level").setSuffix(Integer.toString(ExpAPI.getLevel(p.getName())));
			sb.getTeam("exp").setSuffix(Integer.toString(ExpAPI.getExp(p.getName())));
			sb.getTeam("points").setSuffix(Integer.toString(PointsAPI.getPoints(p.getName())));
			sb.getTeam("KD").setSuffix(Integer.toString(StatsAPI.getKills(p.getName())));
			sb.getTeam("D").setSuffix(Integer.toString(StatsAPI.getDeaths(p.getName())));
		}
		if(Main.getInstance().getConfig().getBoolean("KnockIt.Options.UseMapchange") == false){
			sb.getTeam("countdown").setSuffix("§c----");
		}else{
			// Shows Mapchange's seconds after that tick's decrement, so the value matches the
			// countdown warnings.
			sb.getTeam("countdown").setSuffix(Integer.toString(Mapchange.getMapchange().seconds));
		}
	}
	
	/**
	 * Each call starts a separate sync task refreshing this one board every second from one second
	 * on; the task ID is not kept, so nothing here stops it.
	 */
	public static void updateScoreboard(final Scoreboard sb, final Player p){
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				StatsScoreboard.setValue(sb, p);
			}
		}, 20, 20);

	}

}
