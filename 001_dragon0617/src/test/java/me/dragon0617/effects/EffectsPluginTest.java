/*
 * Loads the compiled plugin classes into a server built on a temporary plugins folder and records
 * every line the server reports in seen. Each test gets a fresh server from enable and ends with
 * nothingFailed, which fails on any recorded line that starts with "error". Tests drive the player
 * through commands, menu clicks and ticks, and clear seen between steps so each assertion sees
 * only what the last step printed.
 */
package me.dragon0617.effects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/** Part 001, with the classes it takes from 002, as the stand-in server loads and enables it. */
class EffectsPluginTest {
	/** Each of 001's effect icons: its slot, its message and an effect it shows. */
	private static final String[][] ICONS = {
		{ "0", "Flames Enabled", "FLAME" }, { "2", "Rain Enabled", "SPLASH" }, { "4", "Ender Magic Enabled", "PORTAL" },
		{ "6", "Cupid Enabled", "HEART" }, { "8", "Music Note Enabled", "NOTE" },
		{ "10", "Sparky Rings Enabled", "FIREWORKS_SPARK" }, { "12", "Volcano Enabled", "LAVA_POP" },
		{ "14", "Dragon Breath Enabled", "LARGE_SMOKE" }, { "16", "Green Rings Enabled", "HAPPY_VILLAGER" },
		{ "18", "Explosion Enabled", "EXPLOSION_LARGE" }, { "20", "Slime Enabled", "SLIME" },
		{ "22", "Snow Enabled", "SNOWBALL_BREAK" }, { "24", "Flying Glyph Enabled", "FLYING_GLYPH" },
		{ "26", "Rainbow Enabled", "COLOURED_DUST" }, { "28", "Smoke Cloud Enabled", "LARGE_SMOKE" },
		{ "30", "Cloud Enabled", "CLOUD" }, { "32", "Rainy Cloud Enabled", "WATERDRIP" },
		{ "34", "Snowy Cloud Enabled", "SNOW_SHOVEL" } };

	/**
	 * JUnit creates a new empty folder for each test, so config.yml is written anew every time.
	 */
	@TempDir
	File plugins;
	private final List<String> seen = new ArrayList<String>();
	private StandInServer server;

	@BeforeEach
	void enable() throws Exception {
		// Every line the server reports is appended to seen, in order.
		server = new StandInServer(plugins, seen::add);
		server.load(new File("target/classes"));
	}

	@AfterEach
	void nothingFailed() {
		// The recorded lines are the failure message, so a failing test shows everything the
		// server printed.
		assertFalse(seen.stream().anyMatch(line -> line.startsWith("error")), seen::toString);
	}

	@Test
	void enablingRegistersTheCommandsAndWritesTheConfig() {
		assertTrue(new File(plugins, "Effects/config.yml").isFile());
		for (String command : Arrays.asList("effectmenu", "effecthelp", "effectsign")) {
			server.dispatchCommand(server.player, command);
			assertFalse(seen.isEmpty(), command);
			// The command counts as registered if the first reply is not the server's "Unknown
			// command" chat line.
			assertFalse(seen.get(0).startsWith("chat to Steve: Unknown command"), command);
			seen.clear();
		}
	}

	@Test
	void effectMenuOpensTheSmallerParticleMenuForAPlayerOnly() {
		server.dispatchCommand(server.console, "effectmenu");
		// A console sender gets no output at all from /effectmenu.
		assertEquals(0, seen.size());
		server.dispatchCommand(server.player, "effectmenu");
		assertEquals("menu opened: Particle Menu (45 slots)", seen.get(1));
		for (String[] icon : ICONS) {
			assertTrue(seen.stream().anyMatch(line -> line.startsWith("  slot " + icon[0] + ": ")), icon[0]);
		}
		assertTrue(seen.contains("  slot 0: BLAZE_POWDER Flame Cube"));
		assertTrue(seen.contains("  slot 36: IRON_DOOR Exit"));
		assertTrue(seen.contains("  slot 40: BARRIER Clear Particle Effects "));
		for (int slot : new int[] { 37, 38, 39, 41, 42, 43, 44 }) {
			assertTrue(seen.contains("  slot " + slot + ": STAINED_GLASS_PANE Glass"), "slot " + slot);
		}
		// 2 lines around the menu, 18 icon slots, the exit and barrier slots, and 7 glass panes: 2
		// + 18 + 2 + 7 = 29 lines.
		assertEquals(2 + ICONS.length + 2 + 7, seen.size());
	}

	@Test
	void everyIconStartsItsEffectInPlaceOfTheLastOne() {
		server.dispatchCommand(server.player, "effectmenu");
		for (String[] icon : ICONS) {
			seen.clear();
			server.click(Integer.parseInt(icon[0]));
			// Each click must send exactly one chat line, the icon's message, and nothing else.
			assertEquals(Arrays.asList("chat to Steve: " + icon[1]), seen);
			server.tick(1);
			assertTrue(seen.stream().anyMatch(line -> line.startsWith("effect " + icon[2] + " at ")), icon[1] + " " + seen);
		}
		seen.clear();
		server.tick(1);
		// After the loop the last click was slot 34, and one tick shows only its two effects, so
		// every earlier task was cancelled when the next icon was clicked.
		assertEquals(Arrays.asList("effect CLOUD at 0.50, 67.00, 0.50", "effect SNOW_SHOVEL at 0.50, 67.00, 0.50"), seen);
	}

	@Test
	void greenRingsWithoutItsPermissionStartsNothing() {
		server.player.deny("effect.greenrings.use");
		server.dispatchCommand(server.player, "effectmenu");
		seen.clear();
		// The click is still cancelled, because the title-only listeners such as ExitMenu and
		// CancelParticle cancel any click in the menu.
		assertTrue(server.click(16).isCancelled());
		server.tick(2);
		// Two ticks with no output show that no task was scheduled for the denied icon.
		assertEquals(0, seen.size());
	}
}
