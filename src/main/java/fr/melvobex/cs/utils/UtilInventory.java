package fr.melvobex.cs.utils;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UtilInventory {

    private static final int PLAYER_INVENTORY = 0;
    private static final int CRAFTING_SIZE = 5;
    private static final int ARMOR_SIZE = 4;
    private static final int MAIN_SIZE = 27;
    private static final int HOTBAR_SIZE = 9;
    private static final int OFF_SIZE =
            PLAYER_INVENTORY
                    + CRAFTING_SIZE
                    + ARMOR_SIZE
                    + MAIN_SIZE
                    + HOTBAR_SIZE;

    
    /**
     * The server resends the real contents, which undoes sendBlankInventoryPacket.
     */
    public static void restoreInventory(Player player) {
        player.updateInventory();
    }
    
	/*
	 * Sends a blank window items packet to the player's inventory window.
	 */
    public static void sendBlankInventoryPacket(Player player) {

        // Only the client's view is blanked and the server-side inventory is left as is, so
        // restoreInventory can bring the items back.
        ProtocolManager manager = ProtocolLibrary.getProtocolManager();
        PacketContainer blankPacket = manager.createPacket(PacketType.Play.Server.WINDOW_ITEMS);

        // We must set the packet content exactly as we want it.
        // In this case, we need to set the window ID.
        // Here, we will set it to 0, which is typically the id of the Player Inventory window
        blankPacket.getIntegers().write(0, 0);

        // Now, create the array of items to send
        ItemStack[] items = new ItemStack[OFF_SIZE + 1];

        // Fill it with empty items. Otherwise, they'll be null
        Arrays.fill(items, new ItemStack(Material.AIR));

        // Then, we write the item list into the packet.
        blankPacket.getItemListModifier().write(0, Arrays.asList(items));

        // A failed send is reported to the console and not rethrown, so callers cannot tell it
        // failed.
        try {
            // Send the actual packet
            manager.sendServerPacket(player, blankPacket, false);
            // The last parameter is whether the packet passes through the packet filters.
        } catch (InvocationTargetException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Error : Unable to send blank inventory !");
        }
    }

}
