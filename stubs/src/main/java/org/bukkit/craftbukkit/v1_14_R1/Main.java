// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.Plugin;

/**
 * The start: a server in the current folder that loads and enables each jar in plugins/, ticks 20
 * times a second and runs each console line as a command, until "stop" or the end of its input.
 */
public final class Main {

	private Main() {
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(new File("."));
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		List<Plugin> plugins = new ArrayList<>();
		for (File jar : jars == null ? new File[0] : jars) {
			plugins.add(server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Main.class.getClassLoader())));
		}
		for (Plugin plugin : plugins) {
			server.enablePlugin(plugin);
		}
		ScheduledExecutorService ticker = Executors.newSingleThreadScheduledExecutor();
		ticker.scheduleAtFixedRate(() -> {
			synchronized (server) {
				server.tick();
			}
		}, 50, 50, TimeUnit.MILLISECONDS);
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = console.readLine()) != null && !line.trim().equals("stop");) {
			if (!line.trim().isEmpty()) {
				synchronized (server) {
					server.dispatchCommand(server.getConsoleSender(), line);
				}
			}
		}
		synchronized (server) {
			for (Plugin plugin : plugins) {
				server.disablePlugin(plugin);
			}
		}
		System.exit(0);
	}
}
