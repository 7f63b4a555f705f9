/*
 * Defines the submenu opened by MainMenu's Power-Up item: a carousel of six coloured skull items.
 * Each icon comes from SkullCreator.itemFromBase64, given a shared prefix joined to that item's
 * own suffix. Each click broadcasts the item's colour name to the server, using the same colour
 * and bold formatting as the item's label.
 */
package fr.melvobex.cs.example;

import fr.melvobex.cs.engine.api.CarouselSelector;
import fr.melvobex.cs.utils.SkullCreator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * A simple example showing a submenu cycle.
 */
public class PowerUpMenu extends CarouselSelector {

    /**
     * Constructor without cycle options.
     *
     * @param player The player viewing the menu.
     */
    public PowerUpMenu(Player player) {
        // The title is fixed here, so callers pass only the viewer.
        super(player, ChatColor.BOLD + "Power-Up Menu !");
    }

    /**
     * All six items follow one pattern: a label, a skull built from a base64 string,
     * ItemForm.BLOCK, and a broadcast action.
     */
    @Override
    public void initialize() {
        // The opening part is shared by all six skull strings, so each item supplies only its
        // differing tail. Changing this prefix changes every icon in the menu.
        String base64Prefix = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubm" +
                "V0L3RleHR1cmUv";

        // Create a green option
        createItem(ChatColor.GREEN + "" + ChatColor.BOLD + "Green",
                SkullCreator.itemFromBase64(
                        base64Prefix + "NTJjYzQ2YzJmMGVkMzdiNDNiNmUwZjRmYjE5Y2Y2ZjIwMGQzMzQ4Y2NkMzZ" +
                                "iYWQyMjY2MTkxZTNkZTU1MGI2NSJ9fX0="),
                ItemForm.BLOCK, () -> {
                        // Bukkit.broadcastMessage reaches every online player, not only the viewer
                        // of this menu.
                        Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.BOLD + "Green");
                });

        // Create a yellow option
        createItem(ChatColor.YELLOW + "" + ChatColor.BOLD + "Yellow",
                SkullCreator.itemFromBase64(
                        base64Prefix + "NDc2N2I1NmY1MGQ1Y2E5N2Y3ZjE0MjBjMzNmYzc3MzdkYzM1NjQzMTVlOGV" +
                                "jMDI3MWJlYjJjNGJlOTdiMzYyNSJ9fX0="),
                ItemForm.BLOCK, () -> {
                    // Each broadcast reuses its label's formatting, so the chat text matches the
                    // clicked item.
                    Bukkit.broadcastMessage(ChatColor.YELLOW + "" + ChatColor.BOLD + "Yellow");
                });

        // Create an orange option
        createItem(ChatColor.GOLD + "" + ChatColor.BOLD + "Orange",
                SkullCreator.itemFromBase64(
                        base64Prefix + "ODc3ZDQzYmEzN2M2Y2E2Y2NkN2Y2YWYyMjA5NDk5MDI0MjVkNWVhNjVjYzcw" +
                                "OTQyNWI1ZWNjNDkzZmFlNWFjNSJ9fX0="),
                ItemForm.BLOCK, () -> {
                    // Orange is rendered with ChatColor.GOLD.
                    Bukkit.broadcastMessage(ChatColor.GOLD + "" + ChatColor.BOLD + "Orange");
                });

        // Create a purple option
        createItem(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Purple",
                SkullCreator.itemFromBase64(
                        base64Prefix + "NmRkN2ZmZGM5MTkyYTJkNDA3NTNlYTAwNWJkYmJlMDI1OWZjYTBlNDY2NjEwY" +
                                "jdiNWYwNWQwMGE0NWJlMDExMCJ9fX0="),
                ItemForm.BLOCK, () -> {
                    // Purple uses DARK_PURPLE, matching MainMenu's Firework and Magic labels.
                    Bukkit.broadcastMessage(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Purple");
                });

        // Create a blue option
        createItem(ChatColor.BLUE + "" + ChatColor.BOLD + "Blue",
                SkullCreator.itemFromBase64(
                        base64Prefix + "Njc0MzlmMTgzZjZjOTZhNjFhZjFmNDE5MmRmZDQzMzUyY2E2YTI2OGRjODY" +
                                "5M2ZjMTNhYTg2OTE1YWExMTZjMCJ9fX0="),
                ItemForm.BLOCK, () -> {
                    Bukkit.broadcastMessage(ChatColor.BLUE + "" + ChatColor.BOLD + "Blue");
                });

        // Create a red option
        createItem(ChatColor.RED + "" + ChatColor.BOLD + "Red",
                SkullCreator.itemFromBase64(
                        base64Prefix + "NDZlMDNlZTA3YTBkZDNlZWNmMDE2YmI3YzM4OWQ2Yjk0ZjJkZWVkYjkyOGQ" +
                                "1ZjA0NmFjOWZhNzFhZDQ1MjQ0ZSJ9fX0="),
                ItemForm.BLOCK, () -> {
                    // This is the last item. A further colour needs its own suffix joined to
                    // base64Prefix in the same way.
                    Bukkit.broadcastMessage(ChatColor.RED + "" + ChatColor.BOLD + "Red");
                });
    }
}
