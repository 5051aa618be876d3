// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private YamlConfiguration(Map<String, Object> root) { super(root); }

	/** The file's values; a missing or empty file gives none. */
	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		Object root = null;
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			// Bad YAML throws here; Bukkit just logs it.
			root = new Yaml().load(reader);
		} catch (IOException e) {
			// Missing: no values.
		}
		return new YamlConfiguration(root instanceof Map ? (Map<String, Object>) root : new LinkedHashMap<>());
	}
}
