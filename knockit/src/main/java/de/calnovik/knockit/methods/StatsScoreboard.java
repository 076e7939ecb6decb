/*
 * Builds a per-player sidebar listing kills, deaths, points, level, exp and the map change
 * countdown, then fills in the numbers. Each labelled line is a fixed entry placed in its own
 * team, and setValue writes the number as that team's suffix, so the label stays fixed while the
 * value next to it changes. The values come from StatsAPI, PointsAPI, ExpAPI and
 * Mapchange.seconds. setValue looks the teams up by name, so it expects a board built by
 * setScoreboard.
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
	public static void setScoreboard(Player p) {

		Scoreboard sb = Bukkit.getScoreboardManager().getNewScoreboard();
		// A brand-new scoreboard has no objectives, so the register branch is the one taken here.
		Objective ob = sb.getObjective("stats") != null ? sb.getObjective("stats")
				: sb.registerNewObjective("stats", "stats");
		ob.setDisplayName(Vars.pr + "§cStats");
		ob.setDisplaySlot(DisplaySlot.SIDEBAR);
		// Each blank spacer uses a different colour code because every score entry must be a
		// distinct string, and the scores from 12 down to 0 fix the top-to-bottom order.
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

		Team level = sb.registerNewTeam("level");
		Team Exp = sb.registerNewTeam("exp");
		Team Points = sb.registerNewTeam("points");
		Team KD = sb.registerNewTeam("KD");
		Team D = sb.registerNewTeam("D");
		Team countdown = sb.registerNewTeam("countdown");

		level.addEntry("§7» §7Level§7 : §a ");
		Exp.addEntry("§7» §7Exp§7 : §a ");
		Points.addEntry("§7» §7Punkte§7 : §a ");
		KD.addEntry("§7» §7Kills§7 : §a ");
		D.addEntry("§7» §7Deaths§7 : §a ");
		countdown.addEntry("§7» §7Mapchange : §a ");

		p.setScoreboard(sb);
	}

	public static void setValue(Scoreboard sb, Player p) {
		// The first branch writes "0" into the five stat suffixes; the else branch fills them from
		// the stat, points and exp stores by player name.
		if (sb.getTeams() == null) {
			sb.getTeam("level").setSuffix("0");
			sb.getTeam("exp").setSuffix("0");
			sb.getTeam("points").setSuffix("0");
			sb.getTeam("KD").setSuffix("0");
			sb.getTeam("D").setSuffix("0");
		} else {
			sb.getTeam("level").setSuffix(Integer.toString(ExpAPI.getLevel(p.getName())));
			sb.getTeam("exp").setSuffix(Integer.toString(ExpAPI.getExp(p.getName())));
			sb.getTeam("points").setSuffix(Integer.toString(PointsAPI.getPoints(p.getName())));
			sb.getTeam("KD").setSuffix(Integer.toString(StatsAPI.getKills(p.getName())));
			sb.getTeam("D").setSuffix(Integer.toString(StatsAPI.getDeaths(p.getName())));
		}
		// When UseMapchange is false the countdown line shows a red "----" instead of the
		// remaining seconds.
		if(!Main.getInstance().getConfig().getBoolean("KnockIt.Options.UseMapchange")) {
			sb.getTeam("countdown").setSuffix("§c----");
		} else {
			sb.getTeam("countdown").setSuffix(Integer.toString(Mapchange.seconds));
		}
		
	}

	/**
	 * Each call starts another repeating task that refreshes the board every second, and nothing
	 * here cancels it.
	 */
	public static void updateScoreboard(Scoreboard sb, Player p) {
		Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {
			@Override
			public void run() {
				setValue(sb, p);
			}
		}, 20, 20);
	}
}
