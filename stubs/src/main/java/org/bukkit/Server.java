// Stand-in for the game server, which is not rebuilt here: it loads the plug-ins and plays console actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.kitteh.tag.TagAPI;

/**
 * Started in a server folder, it loads plugins/*.jar and reads console actions from standard input, one a line (see
 * the README). Everything happens on the server's own thread.
 */
public class Server {
	private final List<File> sources;
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
	private int tasks;
	private final CommandSender console = new CommandSender() {
		public String getName() { return "CONSOLE"; }

		// The console here passes every permission check, including one whose plugin.yml default
		// is false, which Bukkit refuses even to an op console.
		public boolean hasPermission(String permission) { return true; }
	};

	/** Loads and enables the plug-ins of these jars or classes folders. */
	public Server(List<File> sources) throws Exception {
		this.sources = sources;
		Bukkit.server = this;
		thread.submit(this::enable).get();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		Server server = new Server(jars == null ? List.of() : List.of(jars));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop"))
			if (!line.isBlank()) {
				if (System.console() == null)
					System.out.println("> " + line);
				server.run(line);
			}
		server.run("stop");
	}

	/** Plays one console action and returns when it is done; "wait TICKS" lets that many ticks pass first. */
	public void run(String line) throws Exception {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("wait"))
			Thread.sleep(Long.parseLong(words[1]) * 50);
		thread.submit(() -> safely(() -> act(line.trim(), words))).get();
	}

	private void act(String line, String[] words) {
		switch (words[0]) {
		case "join" -> join(words.length > 2 ? words : new String[] { "join", words[1], "world", "0", "0", "0" });
		case "quit" -> {
			pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
			players.remove(words[1]);
		}
		case "tp" -> player(words[1]).teleport(world(words[2]), number(words[3]), number(words[4]), number(words[5]));
		case "hold" -> player(words[1]).setItemInHand(new ItemStack(Material.valueOf(words[2].toUpperCase())));
		case "use" -> fire(new PlayerInteractEvent(player(words[1])));
		case "empty" -> fire(new PlayerBucketEmptyEvent(player(words[1])));
		case "hit" -> fire(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
		case "shoot" -> fire(new EntityDamageByEntityEvent(new Arrow(words[1].equals("-") ? null : player(words[1])), player(words[2])));
		case "deny" -> player(words[1]).deny(words[2]);
		case "wait" -> {}
		case "reload" -> {
			disable();
			enable();
		}
		case "stop" -> {
			disable();
			thread.shutdownNow();
		}
		default -> {
			if (line.startsWith("/"))
				command(console, line.substring(1));
			else if (words.length > 1 && words[1].startsWith("/"))
				command(player(words[0]), line.substring(line.indexOf('/') + 1));
			else
				System.out.println("Unknown action: " + line);
		}
		}
	}

	private void safely(Runnable action) {
		try {
			action.run();
		} catch (RuntimeException e) {
			System.out.println("Error: " + e);
		}
	}

	private void enable() {
		for (File source : sources)
			try {
				JavaPlugin plugin = JavaPlugin.load(source);
				plugins.add(plugin);
				plugin.onEnable();
			} catch (Exception e) {
				System.out.println("Could not load " + source + ": " + e);
			}
	}

	private void disable() {
		for (JavaPlugin plugin : plugins)
			pluginManager.disablePlugin(plugin);
		plugins.clear();
	}

	/** The joiner is online before PlayerJoinEvent; then each sees the other's tag. */
	private void join(String[] words) {
		Player player = new Player(words[1], world(words[2]), number(words[3]), number(words[4]), number(words[5]));
		players.put(player.getName(), player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		for (Player other : getOnlinePlayers())
			if (other != player) {
				TagAPI.showTag(other, player);
				TagAPI.showTag(player, other);
			}
	}

	private void fire(Event event) {
		pluginManager.callEvent(event);
		System.out.println(event.getEventName() + (((Cancellable) event).isCancelled() ? " cancelled" : " allowed"));
	}

	/** Runs the command through the plug-in that declares it by name or alias; shows its usage when that fails. */
	private void command(CommandSender sender, String text) {
		String[] words = text.split("\\s+");
		for (JavaPlugin plugin : plugins)
			for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
				Map<String, Object> settings = entry.getValue() == null ? Map.of() : entry.getValue();
				Object aliases = settings.getOrDefault("aliases", List.of());
				List<?> names = aliases instanceof List<?> list ? list : List.of(aliases);
				if (entry.getKey().equalsIgnoreCase(words[0]) || names.stream().anyMatch(name -> words[0].equalsIgnoreCase(name.toString()))) {
					if (!plugin.onCommand(sender, new Command(entry.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length))
							&& settings.get("usage") != null)
						sender.sendMessage(settings.get("usage").toString().replace("<command>", words[0]));
					return;
				}
			}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	private Player player(String name) {
		Player player = players.get(name);
		if (player == null)
			throw new IllegalArgumentException("no player " + name + " online");
		return player;
	}

	private World world(String name) { return worlds.computeIfAbsent(name, World::new); }

	private static double number(String text) { return Double.parseDouble(text); }

	public Collection<Player> getOnlinePlayers() { return new ArrayList<>(players.values()); }

	public Player getPlayer(String name) { return players.get(name); }

	public PluginManager getPluginManager() { return pluginManager; }

	public BukkitScheduler getScheduler() {
		return (plugin, task, delay) -> {
			thread.schedule(() -> safely(task), delay * 50, TimeUnit.MILLISECONDS);
			return ++tasks;
		};
	}

	/** The default the plug-ins give the permission (true, false, op or not op); op when none does. */
	public String getPermissionDefault(String permission) {
		for (JavaPlugin plugin : plugins)
			for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getPermissions().entrySet())
				if (entry.getKey().equalsIgnoreCase(permission) && entry.getValue() != null && entry.getValue().get("default") != null)
					return entry.getValue().get("default").toString();
		return "op";
	}
}
