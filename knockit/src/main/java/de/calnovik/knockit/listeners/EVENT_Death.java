/*
 * Records which player last hit each player, and credits a killer on each player death. The killer
 * is the one the server names, or else the last recorded hitter. A credited kill broadcasts a kill
 * message, gives the killer one kill, 3 points and exp, and gives the victim one death and minus 3
 * points. A death with no killer only costs the victim a death and 3 points. onDamage fills the
 * shared lastDamager map, and onDeath reads it and clears entries.
 */
package de.calnovik.knockit.listeners;

import de.calnovik.knockit.util.ExpAPI;
import de.calnovik.knockit.util.PointsAPI;
import de.calnovik.knockit.util.StatsAPI;
import de.calnovik.knockit.util.Vars;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class EVENT_Death implements Listener {
	
	/**
	 * Maps each victim to the player who hit them most recently; an entry leaves the map only when
	 * a kill is credited through it or through the server's killer.
	 */
	public HashMap<Player, Player> lastDamager = new HashMap<>();
	
	int killExp = 15;
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// Only player-on-player hits are recorded; a hit from any other damager leaves the map
		// unchanged.
		if(!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();
		Player killer = (Player) e.getDamager();
		
		// Each hit overwrites the entry, so if A hits V and then B hits V, B is the one credited
		// when the server names no killer.
		lastDamager.put(p, killer);
	}
	
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player victim = e.getEntity();
		// Null removes the server's own death message; the broadcasts below replace it.
		e.setDeathMessage(null);
		if(victim.getKiller() != null) {
			if(victim.getKiller() instanceof Player) {
				Player killer = victim.getKiller();
				ExpAPI.addExp(killer.getName(), killExp);
				// This check sees the exp with this kill's 15 added, and it matches 300 or more.
				// At 285 or above, this kill raises the level.
				if(ExpAPI.getExp(killer.getName()) >= 300) {
					ExpAPI.addLevel(killer.getName(), 1);
					// Exp is reset rather than reduced by 300, so any surplus is dropped: 295 plus
					// 15 is 310, which gives one level and 0 exp, not 10.
					ExpAPI.setExp(killer.getName(), 0);
					killer.sendMessage(Vars.pr + "§7Level Up! Du hast nun bessere §eAusrüstung§7!");
				}
				Bukkit.broadcastMessage(Vars.pr + "§e" + victim.getDisplayName() + "§7 wurde von §e" + killer.getDisplayName() + " §7getötet!");
				killer.sendMessage(Vars.pr + "§7Du hast §e" + victim.getDisplayName() + " §7getötet und §e" + 3 + " Punkte §7und §e " + killExp + " Exp §7bekommen!");
				victim.sendMessage(Vars.pr + "§7Du bis gestorben und hast §e" + 3 + " Punkte§7 verloren!");
				StatsAPI.addDeaths(victim.getName(), 1);
				StatsAPI.addKills(killer.getName(), 1);
				// The literal 3 in the messages above must stay equal to these point amounts.
				PointsAPI.addPoints(killer.getName(), 3);
				PointsAPI.removePoints(victim.getName(), 3);
				// The kill is credited, so an earlier hit no longer counts for a later death.
				lastDamager.remove(victim);
			}else if(victim.getKiller() == null && !lastDamager.isEmpty()) {
				Player killer = lastDamager.get(victim);
				Bukkit.broadcastMessage(Vars.pr + "§e" + victim.getDisplayName() + "§7 wurde von §e" + killer.getDisplayName() + " §7getötet!");
				killer.sendMessage(Vars.pr + "§7Du hast §e" + victim.getDisplayName() + " §7getötet und §e" + 3 + " Punkte §7und §e " + killExp + " Exp §7bekommen!");
				victim.sendMessage(Vars.pr + "§7Du bis gestorben und hast §e" + 3 + " Punkte§7 verloren!");
				StatsAPI.addDeaths(victim.getName(), 1);
				StatsAPI.addKills(killer.getName(), 1);
				PointsAPI.addPoints(killer.getName(), 3);
				PointsAPI.removePoints(victim.getName(), 3);
				ExpAPI.addExp(killer.getName(), killExp);
				lastDamager.remove(victim, killer);
			}else {
				Bukkit.broadcastMessage(Vars.pr + "§e" + victim.getDisplayName() + "§7 ist gestorben!");
				victim.sendMessage(Vars.pr + "§7Du bis gestorben und hast §e" + 3 + " Punkte§7 verloren!");
				StatsAPI.addDeaths(victim.getName(), 1);
				PointsAPI.removePoints(victim.getName(), 3);
			}
		}else if(victim.getKiller() == null && lastDamager.containsKey(victim)) {
			Player killer = lastDamager.get(victim);
			Bukkit.broadcastMessage(Vars.pr + "§e" + victim.getDisplayName() + "§7 wurde von §e" + killer.getDisplayName() + " §7getötet!");
			killer.sendMessage(Vars.pr + "§7Du hast §e" + victim.getDisplayName() + " §7getötet und §e" + 3 + " Punkte §7und §e " + killExp + " Exp §7bekommen!");
			victim.sendMessage(Vars.pr + "§7Du bis gestorben und hast §e" + 3 + " Punkte§7 verloren!");
			StatsAPI.addDeaths(victim.getName(), 1);
			StatsAPI.addKills(killer.getName(), 1);
			PointsAPI.addPoints(killer.getName(), 3);
			PointsAPI.removePoints(victim.getName(), 3);
			// Exp is added here without the level check that runs when the server names the
			// killer.
			ExpAPI.addExp(killer.getName(), killExp);
			lastDamager.remove(victim, killer);
		}else {
			// Nobody is credited; only the victim's death count and points change.
			Bukkit.broadcastMessage(Vars.pr + "§e" + victim.getDisplayName() + "§7 ist gestorben!");
			victim.sendMessage(Vars.pr + "§7Du bis gestorben und hast §e" + 3 + " Punkte§7 verloren!");
			StatsAPI.addDeaths(victim.getName(), 1);
			PointsAPI.removePoints(victim.getName(), 3);
		}
	}
}
