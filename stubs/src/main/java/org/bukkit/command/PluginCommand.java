// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** A command that a plug-in's plugin.yml declares. */
public class PluginCommand extends Command {

	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

	/** The completer's list; when it gives null, the online players' names that start with the last argument. */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> list = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
		if (list != null) {
			return list;
		}
		list = new ArrayList<>();
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (player.getName().toLowerCase().startsWith(args[args.length - 1].toLowerCase())) {
				list.add(player.getName());
			}
		}
		return list;
	}
}
