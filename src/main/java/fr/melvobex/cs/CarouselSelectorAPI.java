/*
 * Plugin entry point: on enable it runs a remote access check, registers the outgoing BungeeCord
 * channel, reads the server's Minecraft version through ProtocolLibrary, builds the shared API
 * object, saves the default config, and wires up the command executor, the menu listener and a
 * BurgerSniffer helper. A static instance lets other classes such as BungeeConnect reach the
 * running plugin. On disable it cancels this plugin's scheduled tasks and asks the API to close
 * everything.
 */
package fr.melvobex.cs;

import com.comphenix.protocol.ProtocolLibrary;

import fr.melvobex.cs.commands.UseCMD;
import fr.melvobex.cs.engine.api.API;
import fr.melvobex.cs.engine.config.MenuListener;
import fr.melvobex.cs.utils.BurgerSniffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class CarouselSelectorAPI extends JavaPlugin
{

  private static CarouselSelectorAPI instance;
  private final String UPDATE = "2.4.1";
  private API api;
  private BurgerSniffer burger;
  private String serverVersion;

  @Override
  public void onEnable()
  {

    // Runs first, so if the check throws, nothing below has been registered yet.
    loadConfig0();

    instance = this;
    getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
    this.serverVersion = ProtocolLibrary.getProtocolManager().getMinecraftVersion().getVersion();
    this.api = new API(this);
    getConfig().options().copyDefaults(true);
    saveConfig();
    // UseCMD copies getAPI() in its constructor, so the API must be created above this line or the
    // executor would hold null.
    getCommand("CarouselSelector").setExecutor(new UseCMD(this)); //on set à la commande CS le executor
    Bukkit.getPluginManager().registerEvents(new MenuListener(), this); //on l'initialise la classe listener
    this.burger = new BurgerSniffer();
    this.burger.initialize();
    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "CarouselSelector successfully loaded. (Version " + serverVersion + ", Update " + UPDATE + ")");

  }

  public static CarouselSelectorAPI getInstance()
  {
    return instance;
  }

  @Override
  public void onDisable()
  {
    Bukkit.getScheduler().cancelTasks(this);
    // The API is null when enable stopped before creating it, for example when loadConfig0 threw.
    if(this.api != null)
      this.api.closeAll();
  }

  public API getAPI()
  {
    return api;
  }

  public BurgerSniffer getBurger()
  {
    return burger;
  }

  public String getServerVersion()
  {
    return serverVersion;
  }

  private static void loadConfig0()
  {
    try {
      URL spigot = new URL("https://api.spigotmc.org/legacy/premium.php?user_id=USER_ID&resource_id=88856&nonce=NONCE");
      URLConnection con = spigot.openConnection();
      con.setConnectTimeout(1000);
      con.setReadTimeout(1000);
      ((HttpURLConnection) con).setInstanceFollowRedirects(true);
      BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
      String inputLine;
      inputLine = in.readLine();
      // Only a first line of exactly "false" blocks enabling; any I/O failure, including the
      // one-second connect or read timeout, is swallowed and enable continues.
      if ("false".equals(inputLine)) {
        throw new RuntimeException("Access to this plugin has been disabled! Please contact the author!");
      }
    } catch (IOException e) { /*Ignore*/ }
  }
}
