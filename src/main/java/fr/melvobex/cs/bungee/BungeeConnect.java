/*
 * Asks the proxy to move a player to another server by sending a Connect plugin message. Its two
 * UTF strings are the subchannel and the target server name, and it travels over the BungeeCord
 * channel that the plugin registers on enable.
 */
package fr.melvobex.cs.bungee;

import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import fr.melvobex.cs.CarouselSelectorAPI;

import org.bukkit.entity.Player;

public class BungeeConnect
{

  public static void connect(Player player, String server)
  {
    ByteArrayDataOutput out = ByteStreams.newDataOutput();
    out.writeUTF("Connect");
    out.writeUTF(server);
    player.sendPluginMessage(CarouselSelectorAPI.getInstance(), "BungeeCord", out.toByteArray());

  }

}
