package fr.melvobex.cs.engine.config;

import fr.melvobex.cs.CarouselSelectorAPI;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * With this class you will be able to save CarouselSelector menu in config.
 */

public class MenuCreator {

    private final CarouselSelectorAPI instance;
    private final FileConfiguration config;

    private final Player player;
    private String name;
    private ItemStack item;
    private String permission;

    /**
     * Creates a new MenuCreator.
     *
     * @param executor Player creating the menu
     */
    public MenuCreator(Player executor) {
        this.player = executor;
        instance = CarouselSelectorAPI.getInstance();
        config = instance.getConfig();
    }

    /**
     * Use this method to set the menu name
     *
     * @param name Menu name
     * @return A MenuCreator
     */
    public MenuCreator setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Use this method to set the item that executor will use to open CS menu.
     *
     * @param item The item
     * @return A MenuCreator
     */
    public MenuCreator setItem(ItemStack item) {
        this.item = item;
        return this;
    }

    /**
     * Use this method to set the permission when player is opening menu with item set previously.
     *
     * @param permission The permission
     * @return A MenuCreator
     */
    public MenuCreator setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    /**
     * This method will initialize menu with all requirements and save it to config.
     */
    public void saveToConfig() {
        // setName and setItem must have been called first; the permission is optional. The new
        // menu's id is the current count, starting at 0.
        int id = config.getInt("menus.count");
        String path = "menus." + id;
        name = name.replaceAll("&", "§");
        name = name.replaceAll("##", " ");
        config.set(path + ".name", name);
        config.set(path + ".openWith", item.getType().toString());
        // Stored only when the item has a display name. An item with a name then only opens this
        // menu if the name matches, and an unnamed item only matches menus without one.
        if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
            config.set(path + ".itemDisplayName", item.getItemMeta().getDisplayName());
        }
        if(permission != null) {
            config.set(path + ".perm", permission);
        }
        // Count is raised after the menu entries are written, so ids stay contiguous from 0.
        config.set("menus.count", id + 1);
        instance.saveConfig();
        // RESET keeps the name's colours out of the id text.
        player.sendMessage("New CarouselSelector with name '" + name + ChatColor.RESET + "' has id : " + id);
    }
}
