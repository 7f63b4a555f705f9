// Stand-in (stubs/) for the server that loads the plug-in: Spigot 1.16.5 cut down to what the plug-in uses,
// driven by typed lines (see README), printing what each player, the world and the console receive.
package standin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.UnsafeValues;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, Messenger, ConsoleCommandSender, UnsafeValues {
    private static final Pattern TEXTURE = Pattern.compile("Value:\"([^\"]*)\"");
    private static PrintStream out = System.out;
    private final File root;
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInWorld world = new StandInWorld();
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Set<String> channels = new HashSet<>();
    private final Queue<String> input = new ConcurrentLinkedQueue<>();
    private JavaPlugin plugin;
    private int waiting;
    private boolean running = true;

    /**
     * A server whose plugins/ folder lies under root, printing to output.
     */
    public StandInServer(File root, PrintStream output) {
        this.root = root;
        out = output;
        Bukkit.setServer(this);
    }

    /**
     * Starts the server in the working directory with the plug-in jar (or classes folder) given, then reads lines
     * from standard input at 20 ticks a second until "stop" or the end of input.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."), System.out);
        server.load(new File(args[0]));
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    server.input(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            server.input("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while (server.step()) {
            Thread.sleep(50);
        }
    }

    static synchronized void print(String line) {
        out.println(line);
    }

    /**
     * Loads the plug-in as a server does: plugin.yml's main class and commands, data folder plugins/NAME; then
     * enables it.
     */
    @SuppressWarnings("unchecked")
    public void load(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + name), loader);
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
        (declared != null ? declared : Collections.<String, Map<String, Object>>emptyMap()).forEach((label, properties) -> {
            PluginCommand command = new PluginCommand(label, plugin);
            // Commands are registered only under their bare label and aliases, while Bukkit also
            // registers each one under the plug-in's name as a prefix.
            commands.put(label.toLowerCase(), command);
            for (Object alias : (List<?>) (properties != null ? properties : Collections.emptyMap()).getOrDefault("aliases", Collections.emptyList())) {
                commands.putIfAbsent(alias.toString().toLowerCase(), command);
            }
        });
        print("[server] enabling " + name + " v" + description.get("version"));
        // onEnable is called straight away, whereas Bukkit first calls onLoad on the plug-ins it
        // loads.
        plugin.onEnable();
    }

    public void input(String line) {
        input.add(line);
    }

    /**
     * One tick: the scheduler's tasks, then the typed lines that wait for no tick. False once stopped.
     */
    public boolean step() {
        scheduler.tick();
        if (waiting > 0) {
            waiting--;
        }
        while (waiting == 0 && running && !input.isEmpty()) {
            String line = input.poll();
            try {
                handle(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
                print("[server] cannot do \"" + line + "\": " + e);
            }
        }
        return running;
    }

    /**
     * Runs ticks, without pausing, until every line given is handled.
     */
    public void drain() {
        while (running && (!input.isEmpty() || waiting > 0)) {
            step();
        }
    }

    private void handle(String line) {
        line = line.replaceFirst("^\\s+", "").replace("\r", "");
        String[] words = line.split(" ");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0]) {
            case "":
                return;
            case "stop":
                stop();
                return;
            case "wait":
                waiting = Integer.parseInt(words[1]);
                return;
            case "join":
                join(words[1]);
                return;
            case "op":
                players.get(rest).op = true;
                return;
            case "console":
                dispatchCommand(this, rest);
                return;
            default:
                break;
        }
        StandInPlayer player = players.get(words[0]);
        if (player == null) {
            print("[server] no such player or action: " + line);
        } else if (rest.startsWith("/")) {
            player.performCommand(rest.substring(1));
        } else {
            String action = words.length > 1 ? words[1] : "";
            act(player, action, rest.substring(action.length()).trim(), line);
        }
    }

    private void act(StandInPlayer player, String action, String args, String line) {
        switch (action) {
            case "tab":
                String[] typed = line.substring(line.indexOf('/') + 1).split(" ", -1);
                PluginCommand command = commands.get(typed[0].toLowerCase());
                print("[" + player.getName() + "] completions: "
                        + (command == null ? "[]" : command.tabComplete(player, typed[0], Arrays.copyOfRange(typed, 1, typed.length))));
                break;
            case "hold":
                String[] item = args.split(" ", 2);
                ItemStack stack = new ItemStack(Material.valueOf(item[0].toUpperCase()));
                if (item.length > 1) {
                    StandInMeta meta = (StandInMeta) stack.getItemMeta();
                    meta.setDisplayName(item[1].replace('&', '\u00A7'));
                    stack.setItemMeta(meta);
                }
                player.setItemInMainHand(stack);
                break;
            case "use":
                ItemStack held = player.getItemInMainHand();
                callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, held.getType() == Material.AIR ? null : held));
                break;
            case "slot":
                int slot = Integer.parseInt(args);
                callEvent(new PlayerItemHeldEvent(player, player.slot, slot));
                // The new slot is kept whatever the listeners did, whereas in Bukkit a cancelled
                // PlayerItemHeldEvent leaves the old slot selected.
                player.slot = slot;
                break;
            case "sneak":
                callEvent(new PlayerToggleSneakEvent(player));
                player.sneaking = !player.sneaking;
                break;
            case "move":
                String[] xyz = args.split(" ");
                // The player is moved without a PlayerMoveEvent, which Bukkit fires for movement.
                player.location = new Location(world, Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]),
                        player.location.getYaw(), player.location.getPitch());
                break;
            case "hit":
                int target = Integer.parseInt(args);
                if (!player.client.sees(target)) {
                    print("[" + player.getName() + "] sees no entity " + target);
                    break;
                }
                PacketContainer packet = new PacketContainer(PacketType.Play.Client.USE_ENTITY);
                packet.getIntegers().write(0, target);
                packet.getEntityUseActions().write(0, EnumWrappers.EntityUseAction.ATTACK);
                ((StandInProtocol) ProtocolLibrary.getProtocolManager()).receiveClientPacket(player, packet);
                break;
            case "look":
                player.client.look();
                break;
            case "quit":
                callEvent(new PlayerQuitEvent(player));
                players.remove(player.getName());
                print("[server] " + player.getName() + " left");
                break;
            default:
                print("[server] no such player or action: " + line);
        }
    }

    private void join(String name) {
        StandInPlayer player = new StandInPlayer(this, name, new Location(world, 0.5, 64, 0.5, 0, 0));
        players.put(name, player);
        print("[server] " + name + " joined");
        callEvent(new PlayerJoinEvent(player));
    }

    private void stop() {
        running = false;
        // onDisable is called directly, whereas Bukkit disabling a plug-in also cancels its tasks
        // and unregisters its listeners.
        plugin.onDisable();
        players.values().forEach(player -> player.client.look());
        print("[server] stopped");
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            print("[" + sender.getName() + "] runs a command that no plug-in handles: /" + commandLine);
            return false;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public int broadcastMessage(String message) {
        // The message is only printed once here, whereas Bukkit sends it to each online player
        // holding the broadcast permission and to the console.
        print("[broadcast] " + message);
        return players.size();
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    @Override
    public Player getPlayer(String name) {
        // Only a whole name matches, regardless of case, whereas Bukkit's getPlayer also accepts a
        // name prefix when no exact match exists.
        return players.values().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        for (StandInPlayer player : players.values()) {
            if (player.getUniqueId().equals(id)) {
                return player;
            }
        }
        return new OfflinePlayer() {
            @Override
            public UUID getUniqueId() {
                return id;
            }

            @Override
            public String getName() {
                return null;
            }
        };
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Messenger getMessenger() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return this;
    }

    @Override
    public UnsafeValues getUnsafe() {
        return this;
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored, so these handlers are not tied to the plug-in the way
        // Bukkit ties them.
        HandlerList.register(listener);
    }

    @Override
    public void callEvent(Event event) {
        HandlerList.call(event);
    }

    @Override
    public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
        // Channels are kept in one set for all plug-ins, whereas Bukkit records them per plug-in,
        // so the check below also ignores which plug-in asks.
        channels.add(channel);
    }

    @Override
    public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
        return channels.contains(channel);
    }

    /**
     * Applies the one tag that heads carry: the skin texture value of SkullOwner.
     */
    @Override
    public ItemStack modifyItemStack(ItemStack stack, String arguments) {
        Matcher texture = TEXTURE.matcher(arguments);
        StandInMeta meta = (StandInMeta) stack.getItemMeta();
        meta.texture = texture.find() ? texture.group(1) : meta.texture;
        stack.setItemMeta(meta);
        return stack;
    }

    @Override
    public void sendMessage(String message) {
        print("[console] " + message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}
