// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {

	private final Map<String, Object> values = new LinkedHashMap<>();
	/** Read for a path that this section lacks. */
	protected ConfigurationSection defaults;

	/** The direct keys only: nothing asks for the deep ones. */
	@Override
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(values.keySet());
	}

	@Override
	public Object get(String path) {
		int dot = path.indexOf('.');
		Object value = values.get(dot < 0 ? path : path.substring(0, dot));
		if (dot >= 0) {
			value = value instanceof ConfigurationSection ? ((ConfigurationSection) value).get(path.substring(dot + 1)) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@Override
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) {
				values.remove(path);
			} else {
				values.put(path, value);
			}
			return;
		}
		Object child = values.get(path.substring(0, dot));
		if (!(child instanceof MemorySection)) {
			values.put(path.substring(0, dot), child = new MemorySection());
		}
		((MemorySection) child).set(path.substring(dot + 1), value);
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	/** Takes the nested maps that a YAML document gives. */
	protected void load(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				MemorySection section = new MemorySection();
				section.load((Map<?, ?>) value);
				value = section;
			}
			values.put(String.valueOf(entry.getKey()), value);
		}
	}

	/** The nested maps that a YAML document is written from. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof MemorySection ? ((MemorySection) value).toMap() : value);
		}
		return map;
	}
}
