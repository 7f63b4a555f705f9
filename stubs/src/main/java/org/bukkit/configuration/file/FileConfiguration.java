// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML document read with dotted paths ("menus.0.name"); a path that it lacks reads from its defaults.
 * A section read as a string gives its text, never null.
 */
public class FileConfiguration {
    private final FileConfigurationOptions options = new FileConfigurationOptions();
    private Map<String, Object> root = new LinkedHashMap<>();
    private FileConfiguration defaults;

    public static FileConfiguration load(InputStream in) {
        FileConfiguration config = new FileConfiguration();
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            // A YAML syntax error leaves here as SnakeYAML's unchecked YAMLException, where
            // Bukkit's YamlConfiguration reports it as InvalidConfigurationException.
            Object data = new Yaml().load(reader);
            // A top level that is not a mapping gives an empty configuration here; Bukkit's
            // YamlConfiguration rejects it.
            if (data instanceof Map) {
                config.root = section((Map<?, ?>) data);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read the configuration", e);
        }
        return config;
    }

    // YAML keys such as 0 come as numbers; paths name them as text.
    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<>();
        map.forEach((key, value) -> result.put(String.valueOf(key), value instanceof Map ? section((Map<?, ?>) value) : value));
        return result;
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null && defaults != null ? defaults.get(path) : value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) {
            section.remove(keys[keys.length - 1]);
        } else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    /**
     * A value that is present but not a number gives 0 here; Bukkit instead falls back to the
     * defaults' number, if there is one.
     */
    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    /**
     * Every item becomes text here, a null one as "null", while Bukkit keeps only strings and
     * boxed primitives and skips the rest.
     */
    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        for (Object item : value instanceof List ? (List<?>) value : Collections.emptyList()) {
            list.add(String.valueOf(item));
        }
        return list;
    }

    public void save(File file) throws IOException {
        Map<String, Object> data = root;
        if (options.copyDefaults() && defaults != null) {
            data = section(root);
            merge(defaults.root, data);
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Yaml(dumper).dump(data, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        from.forEach((key, value) -> {
            Object own = into.get(key);
            if (own == null) {
                into.put(key, value instanceof Map ? section((Map<?, ?>) value) : value);
            } else if (own instanceof Map && value instanceof Map) {
                merge((Map<String, Object>) value, (Map<String, Object>) own);
            }
        });
    }
}
