// Stand-in (stubs/) for a player on the server and its game client (ClientView): what it receives is printed.
package standin;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;

public class StandInPlayer extends Player.Spigot implements Player, PlayerInventory {
    private static int lastEntityId;
    final ClientView client;
    Location location;
    boolean op;
    boolean sneaking;
    int slot;
    private final StandInServer server;
    private final String name;
    private final int entityId = ++lastEntityId;
    private final ItemStack[] hotbar = new ItemStack[9];
    private final Set<String> hidden = new HashSet<>();

    StandInPlayer(StandInServer server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
        this.client = new ClientView(entityId, name);
    }

    private void print(String what) {
        StandInServer.print("[" + name + "] " + what);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        // Always the offline-mode id made from the name; an online-mode server uses the account's
        // own id.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public int getEntityId() {
        return entityId;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /**
     * An operator has every permission; another player has none.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    @Override
    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return hotbar[slot] != null ? hotbar[slot] : new ItemStack(Material.AIR);
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        hotbar[slot] = item;
    }

    @Override
    public void updateInventory() {
        // Only marks the client view as shown; Bukkit resends the whole inventory.
        client.blankInventory = false;
    }

    @Override
    public void sendMessage(String message) {
        print("chat: " + message);
    }

    @Override
    public void sendMessage(ChatMessageType position, BaseComponent component) {
        print((position == ChatMessageType.ACTION_BAR ? "action bar: " : "chat: ") + component.toPlainText());
    }

    @Override
    public Spigot spigot() {
        return this;
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The timings are ignored; Bukkit sends them to the client.
        print("title: " + title + (subtitle != null ? " | " + subtitle : ""));
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // The location is ignored; Bukkit plays the sound there.
        print("sound: " + sound + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        print("particle: " + particle + " x" + count + " at " + location);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data) {
        spawnParticle(particle, location, count, offsetX, offsetY, offsetZ, extra);
    }

    /**
     * Refused, as the server does, on a channel that the plug-in did not register; the message's strings are
     * printed.
     */
    @Override
    public void sendPluginMessage(Plugin source, String channel, byte[] message) {
        // Refused here with IllegalArgumentException and no size check; Bukkit throws
        // ChannelNotRegisteredException.
        if (!server.isOutgoingChannelRegistered(source, channel)) {
            throw new IllegalArgumentException("Channel " + channel + " is not registered");
        }
        List<String> strings = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(message))) {
            while (in.available() > 0) {
                strings.add(in.readUTF());
            }
        } catch (IOException e) {
            strings.add("(" + message.length + " bytes)");
        }
        print("plugin message on " + channel + ": " + strings);
    }

    @Override
    public void hidePlayer(Plugin plugin, Player player) {
        // The plugin is ignored, so any showPlayer undoes a hide; Bukkit keeps a player hidden
        // until every plugin that hid it shows it.
        if (player != this && hidden.add(player.getName())) {
            print("hides " + player.getName());
        }
    }

    @Override
    public void showPlayer(Plugin plugin, Player player) {
        if (hidden.remove(player.getName())) {
            print("shows " + player.getName());
        }
    }
}
