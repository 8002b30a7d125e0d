/*
 * Loads the built plug-in classes into a fresh StandInServer for each test, with its own temporary
 * plugins folder, and records every line the server reports in seen. Tests drive the server as the
 * console or as the player Steve through commands, menu clicks, scheduler ticks, a sign and
 * quitting, then compare the recorded lines. After each test, no recorded line may start with
 * "error".
 */
package me.dragon0617.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Part 002 as the stand-in server loads and enables it, driven as the console drives it. */
class EffectsPluginTest {
	/** Each effect icon: its slot, the prefix of its config key, its message and an effect it shows. */
	private static final String[][] ICONS = {
		{ "0", "Flames", "Flames Enabled", "FLAME" }, { "2", "Rain", "Rain Enabled", "SPLASH" },
		{ "4", "EnderMagic", "Ender Magic Enabled", "PORTAL" }, { "6", "Cupid", "Cupid Enabled", "HEART" },
		{ "8", "Music", "Music Note Enabled", "NOTE" }, { "10", "SparkyRings", "Sparky Rings Enabled", "FIREWORKS_SPARK" },
		{ "12", "Volcano", "Volcano Enabled", "LAVA_POP" }, { "14", "DragonBreath", "Dragon Breath Enabled", "LARGE_SMOKE" },
		{ "16", "GreenRings", "Green Rings Enabled", "HAPPY_VILLAGER" }, { "18", "Explosion", "Explosion Enabled", "EXPLOSION_LARGE" },
		{ "20", "Slime", "Slime Enabled", "SLIME" }, { "22", "Snow", "Snow Enabled", "SNOWBALL_BREAK" },
		{ "24", "FlyingGlyph", "Flying Glyph Enabled", "FLYING_GLYPH" }, { "26", "Rainbow", "Rainbow Enabled", "COLOURED_DUST" },
		{ "28", "SmokeCloud", "Smoke Cloud Enabled", "LARGE_SMOKE" }, { "30", "Cloud", "Cloud Enabled", "CLOUD" },
		{ "32", "RainyCloud", "Rainy Cloud Enabled", "WATERDRIP" }, { "34", "SnowyCloud", "Snowy Cloud Enabled", "SNOW_SHOVEL" },
		{ "36", "Shadow", "Shadow Enabled", "PARTICLE_SMOKE" }, { "38", "PotionSwirl", "Potion Swirl Enabled", "POTION_SWIRL" },
		{ "40", "FlameRings", "Flame Rings Enabled", "FLAME" }, { "42", "Spell", "Spell Enabled", "INSTANT_SPELL" },
		{ "44", "Critz", "Critz Enabled", "CRIT" }, { "37", "ThunderCloud", "Thunder Cloud Enabled", "VILLAGER_THUNDERCLOUD" },
		{ "39", "MagicHelix", "Magic Helix Enabled", "WITCH_MAGIC" }, { "41", "LavaDrip", "Lava Drip Enabled", "LAVADRIP" },
		{ "43", "VoidFog", "Void Fog Enabled", "VOID_FOG" } };

	@TempDir
	File plugins;
	/**
	 * Output lines in order, such as "chat to Steve: ...", "menu opened: ..." or "effect NAME at
	 * x, y, z"; tests clear it to look at a single step.
	 */
	private final List<String> seen = new ArrayList<String>();
	private StandInServer server;

	@BeforeEach
	void enable() throws Exception {
		server = new StandInServer(plugins, seen::add);
		// Reads the classes from target/classes, so the main code must be compiled before the
		// tests run.
		server.load(new File("target/classes"));
	}

	@AfterEach
	void nothingFailed() {
		// The supplier builds the failure message from all recorded lines, and only when the check
		// fails.
		assertFalse(seen.stream().anyMatch(line -> line.startsWith("error")), seen::toString);
	}

	private void openMenu() {
		server.dispatchCommand(server.player, "effectmenu");
		// Drops the open message and the slot listing, so later checks see only what clicks and
		// ticks add.
		seen.clear();
	}

	private boolean shows(String effect) {
		// The trailing " at " keeps one effect name from matching a longer name that starts with
		// it.
		return seen.stream().anyMatch(line -> line.startsWith("effect " + effect + " at "));
	}

	@Test
	void enablingWritesEveryMessageAndKeepsAnEditedOne() throws Exception {
		Path config = new File(plugins, "Effects/config.yml").toPath();
		String written = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
		for (String[] icon : ICONS) {
			assertTrue(written.contains(icon[1] + "ParticleMessage:"), icon[1]);
		}
		assertTrue(written.contains("ClearParticleMessage:"));
		// Replaces the Rain message in the written file, and enable() then starts a new server on
		// the same folder; the edit must survive the next save, since saving adds only the keys
		// that are missing.
		Files.write(config, written.replace("&3&lRain Enabled", "&3Showers").getBytes(StandardCharsets.UTF_8));
		enable();
		assertTrue(new String(Files.readAllBytes(config), StandardCharsets.UTF_8).contains("'&3Showers'"));
		openMenu();
		server.click(2);
		assertEquals(Arrays.asList("chat to Steve: Showers"), seen);
	}

	@Test
	void effectMenuOpensTheParticleMenuForAPlayerOnly() {
		server.dispatchCommand(server.console, "effectmenu");
		assertEquals(0, seen.size());
		server.dispatchCommand(server.player, "effectmenu");
		assertEquals("chat to Steve: Particle Menu has been opened", seen.get(0));
		assertEquals("menu opened: Particle Menu (54 slots)", seen.get(1));
		for (String[] icon : ICONS) {
			assertTrue(seen.stream().anyMatch(line -> line.startsWith("  slot " + icon[0] + ": ")), icon[0]);
		}
		assertTrue(seen.contains("  slot 45: IRON_DOOR Exit"));
		assertTrue(seen.contains("  slot 49: BARRIER Clear Particle Effects "));
		assertTrue(seen.contains("  slot 53: STAINED_GLASS_PANE Glass"));
		// Two header lines, one line per icon, then nine more that include exit, clear and glass:
		// with 27 icons that is 38 lines.
		assertEquals(2 + ICONS.length + 2 + 7, seen.size());
	}

	@Test
	void everyIconStartsItsEffectInPlaceOfTheLastOne() {
		openMenu();
		for (String[] icon : ICONS) {
			// Every click must be cancelled and send only that icon's message, so no other
			// listener answers it.
			assertTrue(server.click(Integer.parseInt(icon[0])).isCancelled());
			assertEquals(Arrays.asList("chat to Steve: " + icon[2]), seen, icon[1]);
			server.tick(1);
			assertTrue(shows(icon[3]), icon[1] + " " + seen);
			seen.clear();
		}
		// After the loop, only the last icon's effect runs, at the player's location, which shows
		// that each click cancelled the task before it.
		server.tick(1);
		assertEquals(Arrays.asList("effect VOID_FOG at 0.50, 64.00, 0.50"), seen);
	}

	@Test
	void cloudsHangThreeBlocksAboveThePlayer() {
		openMenu();
		server.click(32);
		server.tick(1);
		// The player stands at y 64, so the cloud is at 67, and the cloud effect is played before
		// the drip.
		assertEquals(Arrays.asList("chat to Steve: Rainy Cloud Enabled", "effect CLOUD at 0.50, 67.00, 0.50",
				"effect WATERDRIP at 0.50, 67.00, 0.50"), seen);
	}

	@Test
	void anIconWithoutItsPermissionAndEmptyOrGlassSlotsStartNothing() {
		server.player.deny("effect.rain.use");
		openMenu();
		// The denied icon, empty slot 1 and slot 46 are all still cancelled, yet two ticks later
		// nothing is recorded.
		assertTrue(server.click(2).isCancelled());
		assertTrue(server.click(1).isCancelled());
		assertTrue(server.click(46).isCancelled());
		server.tick(2);
		assertEquals(0, seen.size());
	}

	@Test
	void exitClosesTheMenuAndClearStopsTheEffect() {
		openMenu();
		server.click(2);
		server.click(49);
		seen.clear();
		server.tick(2);
		// After clear, two ticks record no effect; a second clear still answers with its message
		// before exit closes the menu.
		assertEquals(0, seen.size());
		server.click(49);
		server.click(45);
		assertEquals(Arrays.asList("chat to Steve: Particle Effects Cleared", "menu closed"), seen);
	}

	@Test
	void helpAndSignCommandsAndTheMenuSign() {
		server.dispatchCommand(server.console, "effecthelp");
		assertEquals(3, seen.size());
		assertTrue(seen.get(0).startsWith("chat to CONSOLE: /effectmenu "));
		assertTrue(seen.get(1).startsWith("chat to CONSOLE: /effecthelp "));
		assertTrue(seen.get(2).startsWith("chat to CONSOLE: /effectsign "));
		seen.clear();
		server.dispatchCommand(server.console, "effectsign");
		assertEquals(0, seen.size());
		server.player.performCommand("effectsign");
		assertTrue(seen.get(0).contains("[Effects] on the first line of a sign"), seen::toString);
		seen.clear();
		server.sign("[Shop]");
		assertEquals(0, seen.size());
		server.sign("[Effects]");
		// Index 1 because the open message comes first, as it does after /effectmenu.
		assertEquals("menu opened: Particle Menu (54 slots)", seen.get(1));
	}

	@Test
	void quittingStopsTheEffect() {
		openMenu();
		server.click(2);
		// On a fresh server the rain task has id 1, and quitting must take it off the queue.
		assertTrue(server.isQueued(1));
		server.quit();
		assertFalse(server.isQueued(1));
	}
}
