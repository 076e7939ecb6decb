// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class StandInScoreboard implements Scoreboard {
	private final Map<String, Obj> objectives = new LinkedHashMap<>();
	private final Map<String, Tm> teams = new LinkedHashMap<>();

	public Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name)) {
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		Obj objective = new Obj(name);
		objectives.put(name, objective);
		return objective;
	}

	public Objective getObjective(String name) {
		return objectives.get(name);
	}

	public Team registerNewTeam(String name) {
		if (teams.containsKey(name)) {
			throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		}
		Tm team = new Tm();
		teams.put(name, team);
		return team;
	}

	public Team getTeam(String teamName) {
		return teams.get(teamName);
	}

	public Set<Team> getTeams() {
		return new LinkedHashSet<Team>(teams.values());
	}

	/**
	 * The sidebar's title, then its lines from the highest score down, each between its team's
	 * prefix and suffix.
	 */
	public List<String> sidebar() {
		List<String> lines = new ArrayList<>();
		for (Obj objective : objectives.values()) {
			if (objective.slot == DisplaySlot.SIDEBAR) {
				lines.add(objective.displayName);
				List<Map.Entry<String, Integer>> scores = new ArrayList<>(objective.scores.entrySet());
				scores.sort((a, b) -> b.getValue() - a.getValue());
				for (Map.Entry<String, Integer> score : scores) {
					String line = score.getKey();
					for (Tm team : teams.values()) {
						if (team.entries.contains(line)) {
							line = team.prefix + line + team.suffix;
							break;
						}
					}
					lines.add(line);
				}
			}
		}
		return lines;
	}

	private static class Obj implements Objective {
		private final Map<String, Integer> scores = new HashMap<>();
		private String displayName;
		private DisplaySlot slot;

		Obj(String name) {
			displayName = name;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}

		public void setDisplaySlot(DisplaySlot slot) {
			this.slot = slot;
		}

		public Score getScore(final String entry) {
			return score -> scores.put(entry, score);
		}
	}

	private class Tm implements Team {
		private final Set<String> entries = new LinkedHashSet<>();
		private String prefix = "", suffix = "";

		public void setSuffix(String suffix) {
			this.suffix = suffix;
		}

		public void addEntry(String entry) {
			for (Tm team : teams.values()) {
				team.entries.remove(entry);
			}
			entries.add(entry);
		}
	}
}
