// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml. */
public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	/**
	 * Unchecked here; Bukkit requires name, version and main.
	 */
	public PluginDescriptionFile(InputStream stream) { yaml = new Yaml().load(stream); }

	public String getName() { return (String) yaml.get("name"); }

	public String getVersion() { return String.valueOf(yaml.get("version")); }

	public String getMain() { return (String) yaml.get("main"); }

	/** Each command's name with its settings (usage, aliases). */
	public Map<String, Map<String, Object>> getCommands() { return section("commands"); }

	/** Each permission's name with its settings (default). */
	public Map<String, Map<String, Object>> getPermissions() { return section("permissions"); }

	@SuppressWarnings("unchecked")
	private Map<String, Map<String, Object>> section(String key) {
		return (Map<String, Map<String, Object>>) yaml.getOrDefault(key, Map.of());
	}
}
