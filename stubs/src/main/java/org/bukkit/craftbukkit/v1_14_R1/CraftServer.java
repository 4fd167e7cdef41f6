// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server, with one world, its own scheduler and console. Its package names the version, as a
 * 1.14 server's does. The start (Main) and the tests drive it through the public methods below the
 * Server ones: load, enable and disable a plug-in, a player joining, one tick.
 */
public class CraftServer implements Server, BukkitScheduler {

	private static final class Task implements BukkitTask {
		final Plugin owner;
		final Runnable task;
		final long period;
		long next;

		Task(Plugin owner, Runnable task, long next, long period) {
			this.owner = owner;
			this.task = task;
			this.next = next;
			this.period = period;
		}
	}

	private final File folder;
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final List<World> worlds = new ArrayList<>();
	private final List<CraftPlayer> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Recipe> recipes = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		@Override
		public String getName() {
			return "CONSOLE";
		}

		/** Prints the message as the server's log shows it, without its § codes. */
		@Override
		public void sendMessage(String message) {
			System.out.println(message.replaceAll("\u00a7.", ""));
		}
	};

	/** A server whose folder holds plugins/, with one world. */
	public CraftServer(File folder) {
		this.folder = folder;
		worlds.add(new CraftWorld("world"));
		Bukkit.setServer(this);
	}

	@Override
	public SimplePluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public BukkitScheduler getScheduler() {
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	@Override
	public List<World> getWorlds() {
		return new ArrayList<>(worlds);
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players);
	}

	@Override
	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	@Override
	public int broadcastMessage(String message) {
		for (Player player : players) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Runs the command that the line's first word names, with the other words as its arguments. */
	@Override
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	@Override
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new CraftInventory(owner, size, title);
	}

	@Override
	public boolean addRecipe(Recipe recipe) {
		return recipes.add(recipe);
	}

	/** Its remove() takes the recipe off this server. */
	@Override
	public Iterator<Recipe> recipeIterator() {
		return recipes.iterator();
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		Task scheduled = new Task(plugin, task, currentTick + Math.max(1, delay), period);
		tasks.add(scheduled);
		return scheduled;
	}

	/** Makes the main class that the loader's plugin.yml names, and registers its commands. */
	public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		String name = description.getString("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(folder, "plugins/" + name), loader);
		ConfigurationSection declared = description.getConfigurationSection("commands");
		if (declared != null) {
			for (String command : declared.getKeys(false)) {
				commands.put(command.toLowerCase(), new PluginCommand(command));
			}
		}
		return plugin;
	}

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	/** Calls onDisable, then cancels the plug-in's tasks and drops its listeners. */
	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		tasks.removeIf(task -> task.owner == plugin);
		pluginManager.unregisterEvents(plugin);
	}

	/** Puts a player online, with its saved inventory, and fires PlayerJoinEvent. */
	public CraftPlayer join(String name, ItemStack... inventory) {
		CraftPlayer player = new CraftPlayer((CraftWorld) worlds.get(0), name);
		player.getInventory().addItem(inventory);
		players.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Advances one tick and runs the tasks that are due; a task that throws is reported. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.next <= currentTick) {
				task.next += task.period;
				try {
					task.task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
