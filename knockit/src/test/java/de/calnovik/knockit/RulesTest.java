/*
 * Tests the rules behind the jobs with the ServerRun helpers: whom a death is credited to, the exp
 * threshold, the kit per level, shop refusals, the spawn under map change, the random map draw,
 * the spawn limit, permission and usage replies, and the update check against a local HTTP server.
 */
package de.calnovik.knockit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The rules and branches that the jobs rest on.
 */
class RulesTest extends ServerRun {
	static final String PR = JobsTest.PR;

	@Test
	void deathWithoutKillerIsCreditedToTheLastDamagerElseToNobody() throws IOException {
		spawns(1);
		// Carl's hit makes him the last damager, so Bob's death without a killer is credited to
		// Carl.
		String out = run("join Bob", "join Carl", "hit Bob Carl", "die Bob");
		has(out, "[broadcast] " + PR + "§eBob§7 wurde von §eCarl §7getötet!", "[Carl] " + PR + "§7Du hast §eBob §7getötet");
		// With no killer and no hit, the death goes to nobody, and Carl still loses 3 points: 3 -
		// 3 = 0.
		out = run("die Carl");
		has(out, "[broadcast] " + PR + "§eCarl§7 ist gestorben!", "[Carl] " + PR + "§7Du bis gestorben und hast §e3 Punkte§7 verloren!");
		has(file("stats.yml"), "Bob:\n  deaths: 1", "Carl:\n  kills: 1\n  deaths: 1");
		has(file("points.yml"), "Bob:\n  points: -3", "Carl:\n  points: 0");
		has(file("level.yml"), "Carl:\n  exp: 15");
		// Bob's death by Admin drops Carl as last damager, so the next plain death credits nobody.
		has(run("hit Bob Carl", "die Bob Admin", "die Bob"), "[broadcast] " + PR + "§eBob§7 ist gestorben!");
	}

	@Test
	void aKillThatReaches300ExpRaisesTheLevel() throws IOException {
		spawns(1);
		// 285 + 15 exp for the kill reach 300, which raises Admin to level 1 and resets exp to 0.
		String out = run("join Bob", "chat Admin /exp set Admin 285", "die Bob Admin");
		has(out, "[Admin] " + PR + "§7Level Up! Du hast nun bessere §eAusrüstung§7!");
		has(file("level.yml"), "Admin:\n  exp: 0\n  level: 1");
		out = run("join Carl", "chat Admin /exp set Carl 285", "hit Bob Carl", "die Bob", "die Bob Carl");
		has(out, "[Carl] " + PR + "§7Level Up! Du hast nun bessere §eAusrüstung§7!");
		has(file("level.yml"), "Carl:\n  exp: 0\n  level: 1");
	}

	@Test
	void theKitFollowsTheLevel() {
		spawns(1);
		run("join Bob");
		String rod = "slot 1: BLAZE_ROD x1 \"§cNot-Teleport(TM)\"";
		// Dying and respawning give the kit for the new level: level 1 gets the level 2 stick but
		// no rod yet.
		String out = run("chat Admin /level set Bob 1", "die Bob", "respawn Bob", "show Bob");
		has(out, "slot 0: STICK x1 \"§eKnüppel Lvl 2\" {KNOCKBACK=2}");
		hasNot(out, "slot 1:");
		// Levels 2 and 3 add the rod in slot 1.
		for (int level = 2; level <= 3; level++) {
			has(run("chat Admin /level set Bob " + level, "die Bob", "respawn Bob", "show Bob"),
					"slot 0: STICK x1 \"§eKnüppel Lvl 2\" {KNOCKBACK=2}", rod);
		}
		has(run("chat Admin /level set Bob 7", "die Bob", "respawn Bob", "show Bob"),
				"slot 0: STICK x1 \"§eKnüppel Lvl 3\" {KNOCKBACK=3}", rod);
	}

	@Test
	void theShopRefusesTooFewPointsAndLevelsPastFour() throws IOException {
		spawns(1);
		// 29 points fall short of both the rod at 30 and the level at 300, so both clicks are
		// refused.
		String out = run("join Bob", "chat Admin /points set Bob 29", "chat Bob /shop", "click Bob 12", "click Bob 14", "show Bob");
		assertEquals(2, out.split("§cDu besitzt nicht genügend §ePunkte§c!").length - 1, out);
		hasNot(out, "slot 2:");
		// At level 5 a level up is refused even with 300 points, and neither value changes.
		out = run("chat Admin /points set Bob 300", "chat Admin /level set Bob 5", "click Bob 14");
		has(out, "[Bob] " + PR + "§7Du hast bereits das §cmaximale Level §7erreicht!");
		has(file("points.yml"), "points: 300");
		has(file("level.yml"), "level: 5");
	}

	@Test
	void withMapChangeTheSpawnIsTheCurrentMaps() throws IOException {
		spawns(2);
		run("chat Admin /mapchange on");
		// MapID 2 is added by hand and read on restart, so join and respawn both use spawn 2.
		edit("config.yml", "MapCount: 2", "MapCount: 2\nMapID: 2");
		restart();
		has(run("join Bob", "show Bob"), "[Bob show] location world 2.0 70.0 2.0");
		has(run("move Bob 9 9 9", "die Bob", "respawn Bob", "show Bob"), "[Bob show] location world 2.0 70.0 2.0");
	}

	@Test
	void everyMapFromOneToEightIsDrawn() throws Exception {
		spawns(8);
		run("chat Admin /mapchange on");
		restart();
		run("join Bob");
		TreeSet<Integer> maps = new TreeSet<>();
		// Each pass leaves one second and runs it out, forcing a new draw.
		for (int i = 0; i < 200; i++) {
			setTimer(1);
			run("tick 20");
			maps.add(mapID());
		}
		assertEquals("[1, 2, 3, 4, 5, 6, 7, 8]", maps.toString());
	}

	@Test
	void aDrawnMapWithoutASpawnIsDrawnAgainAndWithoutSpawnsNothingChanges() throws Exception {
		run("op Admin", "join Admin", "chat Admin /mapchange on");
		restart();
		run("join Bob");
		setTimer(1);
		// With no spawns, the change neither raises an error nor writes a MapID.
		hasNot(run("tick 20") + file("config.yml"), "[error]", "MapID");
		// Seven spawns leave map 8 without one; Bob must still stand at the spawn of the written
		// MapID.
		spawns(7);
		for (int i = 0; i < 40; i++) {
			setTimer(1);
			String out = run("tick 20", "show Bob");
			hasNot(out, "[error]");
			has(out, "[Bob show] location world " + mapID() + ".0 70.0 " + mapID() + ".0");
		}
	}

	@Test
	void setspawnStopsAtEightSpawns() throws IOException {
		spawns(8);
		// A ninth spawn is refused and nothing is saved.
		has(run("move Admin 9 70 9", "chat Admin /setspawn"), "[Admin] " + PR + "§4Maplimit erreicht!");
		hasNot(file("locations.yml"), "'9'");
		has(file("config.yml"), "MapCount: 8");
	}

	@Test
	void playersWithoutThePermissionAreRefused() throws IOException {
		run("join Bob", "join Carl");
		// Bob is no op: none of these commands answers him, shows a title or hides him.
		String out = run("chat Bob /admin", "chat Bob /setspawn", "chat Bob /points set Carl 5",
				"chat Bob /spectate", "chat Bob /mapchange on", "chat Bob /build", "show Bob");
		hasNot(out, "[Bob] ", "[Bob title]", "hidden from: Carl");
		has(run("place Bob"), "place Bob cancelled");
		has(file("config.yml"), "MapCount: 0", "UseMapchange: false");
		hasNot(file("points.yml"), "Carl");
	}

	@Test
	void pointsExpAndLevelAnswerUsageAndUnknownPlayers() throws IOException {
		spawns(1);
		String out = run("join Bob", "chat Admin /points", "chat Admin /exp", "chat Admin /level", "chat Admin /points add Nobody 1",
				"chat Admin /exp set Nobody 1", "chat Admin /level remove Nobody 1", "chat Admin /points add Bob x",
				"chat Admin /exp remove Bob x", "chat Admin /level set Bob x");
		has(out, "[Admin] " + PR + "§cPoints Befehle", "[Admin] " + PR + "§cExp Befehle", "[Admin] " + PR + "§cLevel Befehle",
				"§cBenutze /points add [Name] [Anzahl]", "§cBenutze /exp remove [Name] [Anzahl]", "§cBenutze /level set [Name] [Anzahl]");
		assertEquals(3, out.split("§cSpieler nicht gefunden!").length - 1, out);
		// Refused commands write nothing, so both files are missing and file gives empty text.
		assertEquals("", file("points.yml") + file("level.yml"));
	}

	@Test
	void theUpdateCheckComparesTheVersionFromTheServer() throws IOException {
		// Port 0 takes a free port on the loopback address.
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		String[] newest = { plugin.getDescription().getVersion() };
		http.createContext("/", exchange -> {
			// Only the query for resource 1965 gets the version; any other query gets an empty
			// body.
			byte[] body = (exchange.getRequestURI().getQuery().equals("resource=1965") ? newest[0] : "").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		http.start();
		try {
			// Updater reads the property when it is built, which happens during the ticks below.
			System.setProperty("knockit.updateUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/?resource=");
			has(run("tick 20", "op Admin", "join Admin"), "[console] §aKnockIt ist auf dem neuesten Stand!",
					"[Admin] " + PR + "§3KnockIt §7ist auf dem §eneuesten Stand§7!");
			// A different version makes the next check report an update.
			newest[0] = "99.0";
			restart();
			String out = run("tick 20", "op Admin", "join Admin");
			has(out, "[console] §cEin Update ist verfuegbar:", "[console] §cDeine KnockIt Version: " + plugin.getDescription().getVersion(),
					"[Admin] " + PR + "§7Ein §eUpdate §7ist verfügbar! §7Klicke hier, §7um §7das Update zu downloaden! [OPEN_URL https://www.spigotmc.org/resources/");
			hasNot(out, "neuesten Stand");
		} finally {
			http.stop(0);
		}
	}
}
