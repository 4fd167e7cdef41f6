// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.Recipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {

	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ConsoleCommandSender getConsoleSender();

	List<World> getWorlds();

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayerExact(String name);

	int broadcastMessage(String message);

	PluginCommand getPluginCommand(String name);

	boolean dispatchCommand(CommandSender sender, String commandLine);

	Inventory createInventory(InventoryHolder owner, int size, String title);

	boolean addRecipe(Recipe recipe);

	Iterator<Recipe> recipeIterator();
}
