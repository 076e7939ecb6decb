package de.calnovik.knockit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * One test for each job of the plugin, through the stand-in server's console.
 */
class JobsTest extends ServerRun {
	/**
	 * The prefix the plugin puts before its chat messages; RulesTest reuses it.
	 */
	static final String PR = "§7»§3§lKnockIt ";

	@Test
	void enableWritesTheConfigRegistersTheCommandsAndReportsAtTicks() throws IOException {
		String config = file("config.yml");
		// The plugin directory starts empty, so these are the defaults the plugin writes on
		// enable.
		has(config, "# Der MAPCOUNT darf nicht veraendert werden!", "UseMapchange: false", "Mapchange: 380",
				"NotTeleport: 30", "LevelUp: 300", "Header: '&b&lKnockIt'", "SpectateCMD: KnockIt.Mod",
				"UseNotTeleport: '&7Du hast deinen &cNotTeleport &7benutzt!'", "Join: '&7Willkommen'", "MapCount: 0");
		// An unregistered command would get Unknown command from the console, so its absence shows
		// that each of the twelve names is known.
		for (String name : "setspawn admin build help stats points exp level spectate knockit mapchange shop".split(" ")) {
			hasNot(run("/" + name), "Unknown command");
		}
		// At 20 ticks per second, 85 ticks let the startup lines print; the update check fails
		// because ServerRun points it at a closed local port.
		String out = run("tick 85");
		has(out, "[console] §7Lade config...", "[console] §aConfig geladen!", "[console] §7Lade stats...",
				"[console] §7Lade locations...", "[console] §cLocation Datei wurde nicht geladen oder erstellt!",
				"[console] §cFehler! Konnte keine Verbindung zu Spigot aufbauen!");
		hasNot(out, "[broadcast]");
	}

	@Test
	void joinGreetsTeleportsAndEquipsThePlayer() {
		// Two spawns exist, yet with map change off the joining player lands at spawn 1, (1, 70,
		// 1).
		spawns(2);
		// Admin joins again after Bob, so the update notice that Admin gets as an op appears in
		// this run.
		String out = run("join Bob", "tick 20", "show Bob", "quit Admin", "join Admin");
		has(out, "[Bob title] §7Willkommen | §7bei §3§lKnockIt! (8 24 8)", "[broadcast] " + PR + "§eBob §7ist dem Spiel beigetreten!",
				"[Bob tablist] §b§lKnockIt | §7TeamSpeak: ts3.dein-domain.de", "[Bob show] location world 1.0 70.0 1.0",
				"[Bob show] health 20.0/20.0, food 20, SURVIVAL", "[Bob show] slot 0: STICK x1 \"§eKnüppel Lvl 1\" {KNOCKBACK=1}",
				"[Bob show] sidebar §7» §7Punkte§7 : §a 0", "[Admin] " + PR + "§3KnockIt §7ist auf dem §eneuesten Stand§7!");
		// Bob is no op and gets no update notice; at level 0 the kit holds only the stick in slot
		// 0.
		hasNot(out, "[Bob] " + PR + "§3KnockIt", "slot 1:");
	}

	@Test
	void leaveSendsTheQuitMessage() {
		has(run("join Bob", "quit Bob"), "[broadcast] " + PR + "§eBob §7hat das Spiel verlassen!");
	}

	@Test
	void helpAdminAndKnockitListTheirLines() {
		String out = run("op Admin", "join Admin", "chat Admin /help", "chat Admin /admin", "chat Admin /knockit");
		has(out, "[Admin] " + PR + "§c§lHELP", "[Admin] §7- §a/shop §7- §7Öffnet den §eShop§7.", "[Admin] " + PR + "§4Admin Commands",
				"[Admin] §7- §a/setspawn §7- Setze den §eSpawn§7.", "[Admin] " + PR + "§cInfo",
				"[Admin] §7Plugin Version: §c" + plugin.getDescription().getVersion() + "\n");
		// Lines without chat come from the console; each of the three commands with an extra
		// argument answers the player with Unbekannter Command.
		out = run("chat Admin /help x", "chat Admin /admin x", "chat Admin /knockit x", "/help", "/admin", "/knockit");
		// Splitting on the text and subtracting one counts its occurrences, here one per player
		// line.
		assertEquals(3, out.split("§cUnbekannter Command!").length - 1, out);
		has(out, "[console] §cDieser Command kann nur von Spielern ausgeführt werden. Wenn du hilfe brauchst",
				"[console] §cDieser Command kann nur von Spielern ausgeführ werden!", "[console] §cError! Dieser Command");
	}

	@Test
	void setspawnSavesTheNextNumberedSpawn() throws IOException {
		// The first move also sets yaw 90 and pitch 10, which locations.yml must keep.
		String out = run("op Admin", "join Admin", "move Admin 3 70 4 90 10", "chat Admin /setspawn", "move Admin 5 71 6",
				"chat Admin /setspawn");
		has(out, "§7Du hast §eSpawn 1 §7von §e8 Spawns §7gesetzt!", "§7Du hast §eSpawn 2 §7von §e8 Spawns §7gesetzt!");
		// The numeric keys are written quoted, as '1' and '2', because they are stored as strings.
		has(file("locations.yml"), "'1':\n  world: world\n  x: 3.0\n  y: 70.0\n  z: 4.0\n  yaw: 90.0\n  pitch: 10.0",
				"'2':\n  world: world\n  x: 5.0\n  y: 71.0\n  z: 6.0");
		has(file("config.yml"), "MapCount: 2");
	}

	@Test
	void buildModeAllowsPlacingBreakingAndDropping() {
		spawns(1);
		// Outside build mode, placing, breaking and dropping are each cancelled.
		has(run("place Admin", "break Admin", "drop Admin 0"), "place Admin cancelled", "break Admin cancelled",
				"drop Admin cancelled");
		String out = run("chat Admin /build", "place Admin", "break Admin", "drop Admin 0", "show Admin");
		has(out, "[Admin title] §eBuild-Modus | §abetreten! (12 10 12)", "place Admin not cancelled", "break Admin not cancelled",
				"drop Admin not cancelled");
		// Entering build mode empties the inventory, so slot 0 no longer shows.
		hasNot(out, "slot 0:");
		has(run("chat Admin /build", "place Admin"), "[Admin title] §eBuild-Modus | §cverlassen! (12 10 12)", "place Admin cancelled");
	}

	@Test
	void statsShowsTheSendersOrAPlayersValues() {
		spawns(1);
		// Admin kills Bob once: Bob gets one death and minus 3 points, Admin one kill and 3
		// points.
		run("join Bob", "die Bob Admin");
		// adm finds Admin from part of the name.
		String out = run("chat Bob /stats", "chat Bob /stats adm", "chat Bob /stats Nobody");
		has(out, "[Bob] §a» §7Deine §cKills§7: §e0", "[Bob] §a» §7Deine §cTode§7: §e1", "[Bob] §a» §7Deine §ePunkte§7: §e-3",
				"[Bob] §a» §7Dein §eLevel§7: §e0", "[Bob] §a»§7 Admin's §cKills§7: §e1", "[Bob] §a»§7 Admin's §ePunkte§7: §e3",
				"[Bob] " + PR + "§cSpieler nicht gefunden!");
	}

	@Test
	void pointsExpAndLevelChangeTheStoredValues() throws IOException {
		spawns(1);
		// Traced: points 5 - 2 = 3, exp 40 + 3 - 1 = 42, level 0 + 3 - 1 = 2.
		run("join Bob", "chat Admin /points add Bob 5", "chat Admin /points remove Bob 2", "chat Admin /exp set Bob 40",
				"chat Admin /exp add Bob 3", "chat Admin /exp remove Bob 1", "chat Admin /level add Bob 3",
				"chat Admin /level remove Bob 1");
		has(file("points.yml"), "Bob:\n  points: 3");
		has(file("level.yml"), "Bob:\n  exp: 42\n  level: 2");
		// set overwrites the stored values instead of adding to them.
		run("chat Admin /points set Bob 10", "chat Admin /level set Bob 4");
		has(file("points.yml"), "Bob:\n  points: 10");
		has(file("level.yml"), "level: 4");
	}

	@Test
	void spectateHidesTheSenderAndShowsAgain() {
		spawns(1);
		String out = run("join Bob", "chat Admin /spectate", "show Admin");
		// hidden from lists the players who cannot see Admin; spectating also turns on flight.
		has(out, "[Admin title] §eSpectator Modus | §abetreten! (10 12 10)", "[Admin show] hidden from: Bob\n", "flight true");
		out = run("chat Admin /spectate", "show Admin");
		has(out, "[Admin title] §eSpectator Modus | §cverlassen! (10 12 10)", "[Admin show] hidden from:\n", "flight false");
	}

	@Test
	void mapchangeCommandSavesTheOption() throws IOException {
		String out = run("op Admin", "join Admin", "chat Admin /mapchange");
		has(out, "[Admin] " + PR + "§cMapchange", "[Admin] §7- §a/mapchange on §7- Aktiviere den §eMapchange§7!");
		has(run("chat Admin /mapchange on"), "§eMapchange §7aktiviert!");
		has(file("config.yml"), "UseMapchange: true");
		has(run("chat Admin /mapchange off"), "§eMapchange §7deaktiviert!");
		has(file("config.yml"), "UseMapchange: false");
	}

	@Test
	void mapChangeCountsDownAndMovesEveryone() throws Exception {
		// Restarting makes the plugin load the edited countdown of 121 seconds; eight spawns let
		// every map be drawn.
		spawns(8);
		run("chat Admin /mapchange on");
		edit("config.yml", "Mapchange: 380", "Mapchange: 121");
		restart();
		run("join Bob", "join Carl");
		// One second in, 120 seconds remain, and each player hears two minutes once, with a note
		// sound.
		String out = run("tick 20");
		announcedOnceToEach(out, "§e2 Minuten");
		has(out, "[Bob sound] NOTE_PLING");
		// From 120: 1200 ticks leave 60 seconds, then 600 leave 30, 400 leave 10, 100 leave 5, and
		// the last 100 reach the change.
		announcedOnceToEach(run("tick 1200"), "§e1 Minute");
		out = run("tick 600", "show Bob");
		announcedOnceToEach(out, "§e30 Sekunden");
		has(out, "[Bob show] sidebar §7» §7Mapchange : §a 30");
		announcedOnceToEach(run("tick 400"), "§e10 Sekunden");
		announcedOnceToEach(run("tick 100"), "§e5 Sekunden");
		out = run("tick 100", "show Bob", "show Carl");
		has(out, "[Bob sound] ENDERMAN_TELEPORT", "[Carl sound] ENDERMAN_TELEPORT");
		// mapID reads the newly drawn MapID from config.yml, and spawn n lies at (n, 70, n).
		int map = mapID();
		has(out, "[Bob show] location world " + map + ".0 70.0 " + map + ".0", "[Carl show] location world " + map + ".0 70.0 " + map + ".0");
		// After the change the countdown starts over and announces two minutes again.
		has(run("tick 20"), "§e2 Minuten §7gewechselt!");
		// setTimer sets the countdown by reflection; 11 seconds become 10 after one tick.
		setTimer(11);
		has(run("tick 20"), "§e10 Sekunden §7gewechselt!");
		setTimer(1);
		// The change runs with nobody online, and a player who joins afterwards still hears the
		// next announcement.
		run("quit Bob", "quit Carl", "tick 20", "join Bob");
		has(run("tick 20"), "[Bob] " + PR + "§7Die §eMap §7wird in §e2 Minuten");
	}

	/**
	 * Each player must get the text in chat exactly once, never as a broadcast.
	 */
	static void announcedOnceToEach(String out, String time) {
		String text = PR + "§7Die §eMap §7wird in " + time + " §7gewechselt!";
		assertEquals(1, out.split("\\[Bob\\] " + Pattern.quote(text)).length - 1, out);
		assertEquals(1, out.split("\\[Carl\\] " + Pattern.quote(text)).length - 1, out);
		hasNot(out, "[broadcast]");
	}

	@Test
	void shopSellsTheRodAndALevel() throws IOException {
		spawns(1);
		// 330 points pay for the rod at 30 and then a level at 300.
		run("join Bob", "chat Admin /points set Bob 330");
		has(run("chat Bob /shop", "show Bob"), "[Bob] " + PR + "§7Du hast den §eShop §7geoefnnet!", "[Bob show] open: " + PR + "§eShop");
		// Slot 0 sells nothing, and the click is still cancelled.
		has(run("click Bob 0"), "click Bob cancelled");
		String out = run("click Bob 30");
		has(out, "click Bob cancelled");
		hasNot(out, "[error]");
		// Slot 12 sells the rod into slot 2 and leaves 330 - 30 = 300 points.
		out = run("click Bob 12", "show Bob");
		has(out, "§7Du hast den §cNot-Teleport(TM) §7für §e30 Punkte §7gekauft!", "click Bob cancelled",
				"[Bob show] slot 2: BLAZE_ROD x1 \"§cNot-Teleport(TM)\"");
		has(file("points.yml"), "points: 300");
		// Slot 14 sells a level for the remaining 300, leaving 0 points and level 1.
		has(run("click Bob 14"), "§7Du hast einen §eLevel Up §7für §e300§7 gekauft!");
		has(file("points.yml"), "points: 0");
		has(file("level.yml"), "level: 1");
	}

	@Test
	void notTeleportRodTakesThePlayerToTheSpawnOnce() {
		spawns(2);
		run("join Bob", "chat Admin /points set Bob 30", "chat Bob /shop", "click Bob 12", "move Bob 50 90 50");
		// With map change off, the rod takes Bob back to spawn 1 and is used up.
		String out = run("use Bob 2", "show Bob");
		has(out, "[Bob] " + PR + "§7Du hast deinen §cNotTeleport §7benutzt!", "[Bob show] location world 1.0 70.0 1.0");
		hasNot(out, "slot 2:");
	}

	@Test
	void deathCreditsTheKiller() throws IOException {
		spawns(1);
		String out = run("join Bob", "die Bob Admin");
		has(out, "[broadcast] " + PR + "§eBob§7 wurde von §eAdmin §7getötet!",
				"[Admin] " + PR + "§7Du hast §eBob §7getötet und §e3 Punkte §7und §e 15 Exp §7bekommen!",
				"[Bob] " + PR + "§7Du bis gestorben und hast §e3 Punkte§7 verloren!");
		// The default death message text must not appear beside the plugin's broadcast.
		hasNot(out, "Bob died");
		// The kill gives Admin 3 points and 15 exp and costs Bob 3 points.
		has(file("stats.yml"), "Bob:\n  deaths: 1", "Admin:\n  kills: 1");
		has(file("points.yml"), "Admin:\n  points: 3", "Bob:\n  points: -3");
		has(file("level.yml"), "Admin:\n  exp: 15");
	}

	@Test
	void respawnIsAtTheMapsSpawnWithTheKit() {
		spawns(2);
		// After dying and respawning, Bob is back at spawn 1 with the level 0 kit.
		String out = run("join Bob", "move Bob 40 60 40", "die Bob", "respawn Bob", "show Bob");
		has(out, "[Bob show] location world 1.0 70.0 1.0", "[Bob show] slot 0: STICK x1 \"§eKnüppel Lvl 1\" {KNOCKBACK=1}");
	}

	@Test
	void sidebarIsRefreshedEverySecond() {
		spawns(1);
		run("join Bob", "die Bob Admin", "chat Admin /level set Bob 2", "chat Admin /exp set Bob 7");
		// The sidebar only changes on its next one-second refresh, which tick 20 reaches.
		String out = run("tick 20", "show Bob");
		// With map change off, the Mapchange line shows §c---- instead of seconds.
		has(out, "[Bob show] sidebar §7»§3§lKnockIt §cStats\n[Bob show] sidebar §3 \n[Bob show] sidebar §7» §7Kills§7 : §a 0\n",
				"sidebar §7» §7Deaths§7 : §a 1", "sidebar §7» §7Punkte§7 : §a -3", "sidebar §7» §7Level§7 : §a 2",
				"sidebar §7» §7Exp§7 : §a 7", "sidebar §7» §7Mapchange : §a §c----\n[Bob show] sidebar §r \n");
		has(run("chat Admin /points set Bob 12", "tick 20", "show Bob"), "sidebar §7» §7Punkte§7 : §a 12");
	}

	@Test
	void noHungerAndNoFallDamage() {
		// Both the hunger and the fall damage are cancelled, the fall by EVENT_Fall.
		has(run("join Bob", "hunger Bob", "fall Bob"), "hunger Bob cancelled", "fall Bob cancelled");
	}

	@Test
	void chatReplacesPercentSigns() {
		// Each % becomes the word Prozent with no space added.
		has(run("join Bob", "join Carl", "chat Bob 100% sicher"), "[Carl] <Bob> 100Prozent sicher");
	}
}
