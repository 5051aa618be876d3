// Stand-in for the usage-statistics client, whose service cannot be had here: it reads the opt-out and sends nothing.
package com.LanteVo.PoP;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class MetricsLite {

	/** Shared by every plug-in that reports statistics: plugins/PluginMetrics/config.yml */
	private final YamlConfiguration configuration;

	/**
	 * Reads the statistics settings, writing them with opt-out false when there are none.
	 * @param plugin The plug-in that would report.
	 * @throws IOException If the settings cannot be written.
	 */
	public MetricsLite(Plugin plugin) throws IOException {
		// Loaded before the existence check, so a missing file gives empty settings; a file
		// already there is never rewritten, even without opt-out.
		File file = new File("plugins" + File.separator + "PluginMetrics", "config.yml");
		configuration = YamlConfiguration.loadConfiguration(file);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			configuration.set("opt-out", false);
			configuration.save(file);
		}
	}

	/**
	 * Starts reporting, which here sends nothing, as there is no service.
	 * @return Returns false when the server owner opted out.
	 */
	public boolean start() {
		// A missing or non-boolean opt-out reads as false, so this returns true.
		return !configuration.getBoolean("opt-out");
	}
}
