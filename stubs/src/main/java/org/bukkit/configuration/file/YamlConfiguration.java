/* Stand-in for Bukkit's YamlConfiguration: a YAML file's top-level keys, through SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
	
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	
	/**
	 * Reads the file; a missing or unreadable one gives an empty configuration
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		// Bukkit logs read errors and YAML errors and returns an empty configuration. Here, read
		// errors pass silently and a YAML error is thrown.
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			Map<String, Object> map = new Yaml().load(reader);
			if (map != null) {
				config.values.putAll(map);
			}
		} catch (IOException e) {
		}
		return config;
	}
	
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}
	
	public YamlConfiguration options() {
		return this;
	}
	
	public void copyDefaults(boolean value) {
		if (value) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				// Copies at this call only; Bukkit's getters read defaults even without copying.
				values.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
	}
	
	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
	
	public long getLong(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}
	
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(values.get(path));
	}
	
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = values.get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}
	
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(values, writer);
		}
	}
	
}
