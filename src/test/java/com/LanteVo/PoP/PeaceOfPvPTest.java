/*
 * Drives the PeaceOfPvP plug-in end to end by playing console action lines on a Server and
 * checking both what it prints and the profile files it writes under plugins/PeaceOfPvP/Profiles.
 * Before each test, the plugins folder is emptied, System.out is redirected into a buffer, and a
 * Server is built over ../classes, which enables the plug-in. After each test, "stop" disables the
 * plug-in and the real output is restored. The two private assert helpers hold rule sequences
 * shared by melee and arrows, and by fire and lava.
 */
package com.LanteVo.PoP;

import static org.hamcrest.CoreMatchers.allOf;
import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Plays the plug-in as players do, on the stand-in server, which loads it from target/classes with its plugin.yml.
 * The working directory is target/test-server.
 */
public class PeaceOfPvPTest {
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	private Server server;

	@Before
	public void start() throws Exception {
		// An empty plugins folder makes the plug-in write a fresh config.yml and keeps profiles
		// from an earlier test out of this one.
		delete(new File("plugins"));
		// Redirected before the Server is built, so messages printed while enabling also land in
		// the buffer; UTF-8 keeps each § colour code comparable with the expected strings.
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		server = new Server(List.of(new File("../classes")));
	}

	@After
	public void stop() throws Exception {
		// Stop comes before restoring stdout, so output from onDisable still goes to the buffer.
		server.run("stop");
		System.setOut(stdout);
	}

	/** Plays the console lines and returns what the server printed meanwhile. */
	private String run(String... lines) throws Exception {
		printed.reset();
		for (String line : lines)
			server.run(line);
		// Server.run waits for each action to finish, but scheduled tasks may print after it
		// returns, which is why some tests play "wait".
		return printed.toString(StandardCharsets.UTF_8);
	}

	private static Path profile(String name) {
		return Path.of("plugins", "PeaceOfPvP", "Profiles", name + ".yml");
	}

	private static String state(String name) throws IOException {
		// trim drops the line break that ends the saved YAML, so a profile compares as, say, "PvP:
		// false".
		return Files.readString(profile(name)).trim();
	}

	private static void delete(File file) {
		// listFiles gives null for a plain or missing file, which ends the recursion; failed
		// deletes are ignored.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				delete(child);
		file.delete();
	}

	@Test
	public void enableWritesTheConfigAndTogglesOnlyInItsWorlds() throws Exception {
		Path config = Path.of("plugins", "PeaceOfPvP", "config.yml");
		assertTrue(Files.exists(config));
		// nether is not among the configured worlds, so the toggle is refused and the saved state
		// stays false.
		assertThat(run("join Alice nether 0 0 0", "Alice /pvp on"),
				containsString("Alice <- §4You cannot change your PvP state in this world."));
		assertEquals("PvP: false", state("Alice"));

		// Relies on config.yml listing "- world"; reload then reads the edited file, because
		// saveDefaultConfig leaves an existing file alone.
		Files.writeString(config, Files.readString(config).replace("- world", "- nether"));
		assertThat(run("reload", "Alice /pvp on"), containsString("PvP is now enabled!"));
	}

	@Test
	public void joinGivesANewPlayerAProfileAndAWelcomeAndLoadsAKnownOne() throws Exception {
		assertThat(run("join Alice"), not(containsString("You're PvP is")));
		assertEquals("PvP: false", state("Alice"));
		// The welcome comes only after a delay: "wait 5" sleeps 5 × 50 = 250 ms before its no-op
		// action, giving the scheduled message time to run.
		assertThat(run("wait 5"), containsString("Alice <- §9You're PvP is: false."));

		// Bob's profile exists before he joins, so join must load true instead of writing a new
		// false profile.
		Files.writeString(profile("Bob"), "PvP: true\n");
		assertThat(run("join Bob", "Bob /pvp"), containsString("Bob <- §6[PeaceOfPvP] §rYour PvP State: true"));
	}

	@Test
	public void pvpShowsTheStateAndEachArgumentSetsAndSavesIt() throws Exception {
		run("join Alice");
		assertThat(run("Alice /pvp"), containsString("Your PvP State: false"));
		// Each row is the argument, the value saved and the word in the reply, covering synonyms
		// and upper case.
		String[][] toggles = { { "on", "true", "enabled" }, { "disable", "false", "disabled" },
				{ "ENABLE", "true", "enabled" }, { "off", "false", "disabled" } };
		for (String[] toggle : toggles) {
			assertThat(run("Alice /pvp " + toggle[0]), containsString("Alice <- §9PvP is now " + toggle[2] + "!"));
			assertEquals("PvP: " + toggle[1], state("Alice"));
		}
	}

	@Test
	public void pvpGivesTheUsageToTheConsoleAndToUnknownArgumentsAndNeedsThePermission() throws Exception {
		run("join Alice");
		assertThat(run("/pvp"), containsString("CONSOLE <- /pvp [on|off]"));
		assertThat(run("Alice /pvp maybe"), containsString("Alice <- /pvp [on|off]"));
		assertThat(run("deny Alice PoP.use", "Alice /pvp on"), containsString("Alice <- §4You do not have permission to do this!"));
		assertEquals("PvP: false", state("Alice"));
	}

	@Test
	public void quitSavesTheState() throws Exception {
		run("join Alice", "Alice /pvp on");
		// The file is set to false while Alice is online; reading true after quit shows that quit
		// writes the state held in memory.
		Files.writeString(profile("Alice"), "PvP: false\n");
		run("quit Alice");
		assertEquals("PvP: true", state("Alice"));
	}

	@Test
	public void nameTagsTakeTheConfiguredColours() throws Exception {
		run("join Alice");
		// Bob's join shows tags both ways, so one output holds both views, green while PvP is off.
		assertThat(run("join Bob"), allOf(containsString("Alice sees Bob's tag as §aBob"), containsString("Bob sees Alice's tag as §aAlice")));
		assertThat(run("Alice /pvp on"), containsString("Bob sees Alice's tag as §cAlice"));
	}

	/** The attacker off, then both on, then the target off. */
	private void assertFightRules(String action) throws Exception {
		String event = "EntityDamageByEntityEvent ";
		run("join Alice", "join Bob", "Bob /pvp on");
		assertThat(run(action + " Alice Bob"), allOf(containsString(event + "cancelled"), containsString("Alice <- §4You must enable PvP to fight! '/PvP On'")));
		assertThat(run("Alice /pvp on", action + " Alice Bob"), containsString(event + "allowed"));
		assertThat(run("Bob /pvp off", action + " Alice Bob"), allOf(containsString(event + "cancelled"), containsString("Alice <- §4This player has PvP disabled!")));
	}

	@Test
	public void meleeNeedsPvPOnBothSides() throws Exception {
		assertFightRules("hit");
	}

	@Test
	public void arrowsNeedPvPOnBothSidesUnlessNoPlayerShotThem() throws Exception {
		assertFightRules("shoot");
		// "-" gives an arrow with no shooter, which is allowed although Bob's PvP was just turned
		// off.
		assertThat(run("shoot - Bob"), containsString("EntityDamageByEntityEvent allowed"));
	}

	/** Near a player with PvP off, then on, then with the placer's off; nobody within 6 blocks; another item. */
	private void assertPlacingRules(String item, String action, String event, String what) throws Exception {
		// Bob starts 6 blocks away on every axis, at the edge of the reach being checked, and
		// Alice turns PvP on while holding the item.
		run("join Alice", "join Bob world 6 6 6", "hold Alice " + item, "Alice /pvp on");
		assertThat(run(action + " Alice"), allOf(containsString(event + " cancelled"), containsString("Alice <- §4You cannot use " + what + " near friendly players!")));
		assertThat(run("Bob /pvp on", action + " Alice"), containsString(event + " allowed"));
		assertThat(run("Alice /pvp off", action + " Alice"), allOf(containsString(event + " cancelled"), containsString("Alice <- §4You must have PvP on to use " + what + " near other players!")));
		// Moving Bob to z 7 puts him 7 blocks away, beyond 6, so the use is allowed even with
		// Alice's PvP off.
		assertThat(run("tp Bob world 0 0 7", action + " Alice"), containsString(event + " allowed"));
		// Back beside Alice, who still has PvP off, a water bucket is not restricted, so it is
		// allowed.
		assertThat(run("tp Bob world 0 0 0", "hold Alice water_bucket", action + " Alice"), containsString(event + " allowed"));
	}

	@Test
	public void fireNeedsPvPOnForTheNearbyPlayers() throws Exception {
		assertPlacingRules("flint_and_steel", "use", "PlayerInteractEvent", "fire");
	}

	@Test
	public void lavaNeedsPvPOnForTheNearbyPlayers() throws Exception {
		assertPlacingRules("lava_bucket", "empty", "PlayerBucketEmptyEvent", "lava");
	}

	@Test
	public void reloadLoadsThePlayersOnlineFromTheirProfiles() throws Exception {
		// Reload re-enables the plug-in while Alice stays online and fires no join, so her true
		// state must come from her profile.
		run("join Alice", "Alice /pvp on", "reload");
		assertThat(run("Alice /pvp"), containsString("Your PvP State: true"));
	}
}
