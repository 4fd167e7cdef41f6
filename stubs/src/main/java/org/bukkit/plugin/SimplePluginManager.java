// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public class SimplePluginManager implements PluginManager {

	private static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;

		Handler(Plugin plugin, Listener listener, Method method) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
		}
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, Permission> permissions = new LinkedHashMap<>();

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// This stub ignores the annotation's priority and ignoreCancelled and runs handlers in
			// registration order, whereas Bukkit orders them by priority.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Handler(plugin, listener, method));
			}
		}
	}

	/** A handler that throws is reported, as a server logs it, and the others still run. */
	@Override
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Drops the plug-in's listeners, when it is disabled. */
	public void unregisterEvents(Plugin plugin) {
		handlers.removeIf(handler -> handler.plugin == plugin);
	}

	@Override
	public void addPermission(Permission permission) {
		// A duplicate name replaces the old permission in this stub, whereas Bukkit throws
		// IllegalArgumentException.
		permissions.put(permission.getName(), permission);
	}

	@Override
	public Set<Permission> getPermissions() {
		return new LinkedHashSet<>(permissions.values());
	}
}
