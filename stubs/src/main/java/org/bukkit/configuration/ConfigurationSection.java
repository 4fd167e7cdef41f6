// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.configuration;

import java.util.Set;

/** Values by dotted path ("general.prefix"). */
public interface ConfigurationSection {

	Set<String> getKeys(boolean deep);

	Object get(String path);

	void set(String path, Object value);

	String getString(String path);

	int getInt(String path);

	boolean getBoolean(String path);

	ConfigurationSection getConfigurationSection(String path);
}
