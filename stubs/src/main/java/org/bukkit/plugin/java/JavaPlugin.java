// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A plug-in loaded from its jar: its config.yml lives in its data folder, with the jar's config.yml as defaults.
 */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private URLClassLoader loader;
    private FileConfiguration config;

    /**
     * Called by the stand-in server's loader before onEnable.
     */
    public final void init(Server server, File dataFolder, URLClassLoader loader) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try (InputStream in = file.exists() ? new FileInputStream(file) : null) {
            config = in != null ? FileConfiguration.load(in) : new FileConfiguration();
            URL defaults = loader.findResource("config.yml");
            if (defaults != null) {
                try (InputStream defaultsIn = defaults.openStream()) {
                    config.setDefaults(FileConfiguration.load(defaultsIn));
                }
            }
        } catch (IOException e) {
            // A read failure throws here, while Bukkit logs it and goes on with an empty
            // configuration.
            throw new IllegalStateException("Cannot load " + file, e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(new File(dataFolder, "config.yml"));
        } catch (IOException e) {
            // A write failure throws here, while Bukkit logs it and returns.
            throw new IllegalStateException("Cannot save " + dataFolder + "/config.yml", e);
        }
    }
}
