// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * A configuration kept as YAML, read and written by SnakeYAML. Leading comment lines are the
 * header.
 */
public class YamlConfiguration extends FileConfiguration {

	/**
	 * A missing file gives an empty configuration; an unreadable one is reported and gives one too.
	 */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try {
				config.loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			} catch (IOException | YAMLException e) {
				System.out.println("[server] Cannot load " + file + ": " + e);
			}
		}
		return config;
	}

	public void loadFromString(String contents) {
		StringBuilder header = new StringBuilder();
		for (String line : contents.split("\n")) {
			if (!line.startsWith("#")) {
				break;
			}
			header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
		}
		if (header.length() > 0) {
			options().header(header.toString());
		}
		Object data = new Yaml().load(contents);
		values = data instanceof Map ? keysAsStrings((Map<?, ?>) data) : new LinkedHashMap<String, Object>();
	}

	@Override
	public String saveToString() {
		StringBuilder out = new StringBuilder();
		if (options().copyHeader() && options().header() != null) {
			for (String line : options().header().split("\n")) {
				out.append("# ").append(line).append('\n');
			}
			out.append('\n');
		}
		Map<String, Object> data = valuesToSave();
		if (!data.isEmpty()) {
			DumperOptions dumper = new DumperOptions();
			dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
			out.append(new Yaml(dumper).dump(data));
		}
		return out.toString();
	}

	private static Map<String, Object> keysAsStrings(Map<?, ?> map) {
		Map<String, Object> result = new LinkedHashMap<>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			result.put(String.valueOf(entry.getKey()), value instanceof Map ? keysAsStrings((Map<?, ?>) value) : value);
		}
		return result;
	}
}
