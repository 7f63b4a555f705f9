// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public interface Player extends Entity, CommandSender, OfflinePlayer {
    @Override
    String getName();

    String getDisplayName();

    boolean isSneaking();

    boolean performCommand(String command);

    PlayerInventory getInventory();

    /**
     * Sends the real inventory contents to the client again.
     */
    void updateInventory();

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data);

    void sendPluginMessage(Plugin source, String channel, byte[] message);

    void hidePlayer(Plugin plugin, Player player);

    void showPlayer(Plugin plugin, Player player);

    Spigot spigot();

    /**
     * Abstract here; in the Spigot API this class is concrete and its methods throw
     * UnsupportedOperationException unless overridden.
     */
    abstract class Spigot {
        public abstract void sendMessage(ChatMessageType position, BaseComponent component);
    }
}
