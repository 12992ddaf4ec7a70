/*
 * Drives the plug-in end to end through the stub server. Each test may first write files into a
 * temporary plugins folder, then starts the server with named online players, types console lines
 * and runs scheduler ticks. It checks both the printed output and the files left on disk. Standard
 * output is redirected to an in-memory buffer by start and restored after each test, and type
 * returns and clears whatever was printed since its last call. Random selection is checked
 * statistically, by repeating forced runs and bounding the counts.
 */
package me.cyrelia.eventpool;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class EventPoolTest {
	
	/**
	 * The expected message prefix as it is printed, with the colour codes already turned into
	 * section signs.
	 */
	private static final String PREFIX = "§0[§aEvent§bPool§0]§r ";
	
	@TempDir
	Path plugins;
	
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	
	@AfterEach
	public void restore() {
		System.setOut(console);
	}
	
	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(plugins.resolve("EventPool/" + name)), StandardCharsets.UTF_8);
	}
	
	private void write(String name, String text) throws Exception {
		Files.createDirectories(plugins.resolve("EventPool"));
		Files.write(plugins.resolve("EventPool/" + name), text.getBytes(StandardCharsets.UTF_8));
	}
	
	private void edit(String name, String from, String to) throws Exception {
		write(name, read(name).replace(from, to));
	}
	
	private String start(String... players) throws Exception {
		// The buffer is installed before Main.start so the load messages are captured. Autoflush
		// and UTF-8 keep the section-sign characters intact when the buffer is later decoded.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Main.start(plugins.toFile(), players);
		// Returns the startup output and clears the buffer, so the next type call sees only new
		// lines.
		return type(0);
	}
	
	/**
	 * Types the lines, runs the ticks and returns what was printed since the last call
	 */
	private String type(int ticks, String... lines) throws Exception {
		for (String line : lines) {
			Main.type(line);
		}
		for (int i = 0; i < ticks; i++) {
			Bukkit.getScheduler().tick();
		}
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}
	
	private int count(String text, String part) {
		// A limit of -1 keeps trailing empty pieces, so a match at the very end still counts. For
		// example, "a/say b/say" splits into "a", " b" and "", which gives a count of 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}
	
	@Test
	public void firstStartWritesDefaultsRunsTaskAndStops() throws Exception {
		assertTrue(start("alice", "bob").endsWith("[INFO] [EventPool] lang.yml is loaded!\n[INFO] [EventPool] config.yml is loaded!\n"
				+ "[INFO] [EventPool] commands.yml is loaded!\n[INFO] [EventPool] commands successfully registered!\n"));
		assertEquals("select-interval: 500\nmultiple-commands-selection: false\n", read("config.yml"));
		assertEquals("commands:\n- say &chello\n- say &6Hello &b%player;say &6Hello &b%new_player\n", read("commands.yml"));
		assertTrue(read("lang.yml").matches("console-name: .*\ningame-name: .*\nreload: .*\nno-perm: .*\nempty-commands: .*\nforce-start: .*\n"));
		assertTrue(type(1).startsWith("CONSOLE issued server command: /say §"));
		// The stop line calls onDisable, and Main.type returns false. The plug-in is then expected
		// to have cleared its static instance.
		assertFalse(Main.type("stop"));
		assertNull(Core.getInstance());
	}
	
	@Test
	public void detailsHelpAndUnknown() throws Exception {
		start();
		assertTrue(type(0, "ep").contains("§aVersion: §b1.0\n§aDescription: §bRuns random"));
		String help = type(0, "ep help");
		assertTrue(help.startsWith("§b=========[§aCommands§b]=========\n§6/ep §ahelp§f"));
		assertEquals(help, type(0, "ep unknown"));
	}
	
	@Test
	public void editedFilesAreKeptAndReloadRestartsTask() throws Exception {
		write("lang.yml", "ingame-name: '&e[Pool] '\n");
		write("config.yml", "select-interval: 1\n");
		write("commands.yml", "commands:\n- say tick\n");
		start("alice");
		assertEquals("select-interval: 1\nmultiple-commands-selection: false\n", read("config.yml"));
		assertEquals(3, count(type(41), "/say tick"));
		assertEquals("§e[Pool] §6say tick§6\n", type(0, "ep commands"));
		
		// String.replace changes every occurrence, so this relies on config.yml containing the
		// character 1 only in the interval value.
		edit("config.yml", "1", "500");
		edit("lang.yml", "[Pool]", "[Edited]");
		edit("commands.yml", "tick", "&anew");
		String reload = type(40, "ep reload");
		assertTrue(reload.contains("§e[Edited] §aConfig files are successfully reloaded.\n"));
		// Exactly one issued command within 40 ticks shows that the interval-1 task is gone and
		// the restarted task has fired once.
		assertEquals(1, count(reload, "issued"));
		assertEquals("§e[Edited] §6say §anew§6\n", type(0, "ep commands"));
	}
	
	@Test
	public void playerWithoutPermissionAndEmptyPool() throws Exception {
		write("commands.yml", "commands: []\n");
		start("alice");
		String noPerm = "[alice] " + PREFIX + "§cYou don't have permission to do that.\n";
		String empty = PREFIX + "§cNo commands are given to the commands.yml\n";
		// Stub players have no permissions, so all three player lines are refused. The console
		// passes the permission check but finds the pool empty, and the 20 ticks issue nothing.
		assertEquals(noPerm + noPerm + noPerm + empty + empty,
				type(20, "alice: ep reload", "alice: ep commands", "alice: ep forcestart", "ep commands", "ep forcestart"));
	}
	
	@Test
	public void selectionReplacesPlayers() throws Exception {
		write("commands.yml", "commands:\n- say %player;say %new_player &a!\n");
		start("alice", "bob");
		// Accepts either order of the two players; each "C.*" stands for the stub server's
		// "CONSOLE issued server command" line.
		String pair = "C.*/say (alice\nC.*/say bob|bob\nC.*/say alice) §a!\n";
		assertTrue(type(1).matches(pair));
		for (int i = 0; i < 30; i++) {
			assertTrue(type(0, "ep forcestart").matches(pair + ".*started.\n"));
		}
		// Calling start again builds a fresh stub server and plug-in on the same folder. With one
		// player, both placeholders become alice; with none, nothing is issued.
		start("alice");
		assertTrue(type(0, "ep forcestart").matches("C.*/say alice\nC.*/say alice §a!\n.*\n"));
		start();
		assertFalse(type(1, "ep forcestart").contains("issued"));
	}
	
	@Test
	public void multipleCommandsSelection() throws Exception {
		write("commands.yml", "commands:\n- say 1\n- say 2\n- say 3\n- say 4\n- say 5\n- say 6\n- say 7\n- say 8\n");
		start("alice");
		String picked = "";
		for (int i = 0; i < 100; i++) {
			String line = type(0, "ep forcestart");
			assertEquals(1, count(line, "issued"));
			picked += line;
		}
		// There are eight commands and 100 single picks, so a fair choice gives about 12 runs of
		// "say 1". Fewer than 30 rules out always taking the first command.
		assertTrue(count(picked, "/say 1\n") < 30);
		edit("config.yml", "500", "1");
		// At interval 1, the 2000 ticks run the timed task many times, and the same bound checks
		// its selection.
		assertTrue(count(type(2000, "ep reload"), "/say 1\n") < 30);
		
		// After the earlier edit, "false" appears only in the multiple-selection flag.
		edit("config.yml", "false", "true");
		type(1, "ep reload");
		int most = 0;
		for (int i = 0; i < 30; i++) {
			most = Math.max(most, count(type(0, "ep forcestart"), "issued"));
		}
		// With multiple selection on, at least one of the 30 forced runs must issue two or more
		// commands.
		assertTrue(most >= 2);
	}
	
}
