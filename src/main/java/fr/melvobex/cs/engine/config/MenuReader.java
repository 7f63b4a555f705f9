package fr.melvobex.cs.engine.config;

import fr.melvobex.cs.CarouselSelectorAPI;
import fr.melvobex.cs.engine.api.CarouselSelector;
import fr.melvobex.cs.enums.TitleAnimationType;
import fr.melvobex.cs.utils.SkullCreator;

import java.util.List;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * This class is a tool to easily read config.
 */

public class MenuReader {
    private static final CarouselSelectorAPI instance = CarouselSelectorAPI.getInstance();

    //PRIVATE CONSTRUCTOR
    private MenuReader() {
    }

    /**
     * Load the menu if the item exists in config
     *
     * @param player Bukkit player
     * @param item   Bukkit item
     * @return CarouselSelector menu if exists
     */
    public static MenuInitializer loadIfExist(Player player, ItemStack item) {
        // Returns null when no menu opens with this item, the player lacks the menu's permission,
        // or a cooldown is running; only the cooldown case tells the player.
        String name = getNameFromItemStack(item);
        MenuInitializer menuInitializer = null;
        if (checkIfExist(name)) {
            String perm = getPermIfExist(getIDFromName(name));
            // A non-zero cooldown blocks opening before the permission is checked, so players
            // without the permission also see the cooldown message.
            if (instance.getAPI().getCooldownManager().getCooldown(player.getUniqueId()) == 0) {
                if (perm != null) {
                    if (player.hasPermission(perm)) {
                        menuInitializer = new MenuInitializer(player, name);
                    }
                } else {
                    menuInitializer = new MenuInitializer(player, name);
                }
            } else {
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(instance.getAPI().getCooldownMessage()));
            }
        }
        return menuInitializer;
    }

    /**
     * Load the menu if the name exists in config
     *
     * @param player Bukkit player
     * @param name   CS name
     * @return CarouselSelector menu if exists
     */
    public static MenuInitializer loadIfExist(Player player, String name) {
        // Same rules as the item overload, with the menu found by name.
        String perm = getPermIfExist(getIDFromName(name));
        MenuInitializer menuInitializer = null;
        if (checkIfExist(name)) {
            if (instance.getAPI().getCooldownManager().getCooldown(player.getUniqueId()) == 0) {
                if (perm != null) {
                    if (player.hasPermission(perm)) {
                        menuInitializer = new MenuInitializer(player, name);
                    }
                } else {
                    menuInitializer = new MenuInitializer(player, name);
                }
            } else {
                player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(instance.getAPI().getCooldownMessage()));
            }
        }
        return menuInitializer;
    }

    /**
     * Return the permission of CS, if exists
     *
     * @param id CS id
     * @return Permission CS
     */
    public static String getPermIfExist(int id) {
        return instance.getConfig().getString("menus." + id + ".perm");
    }

    /**
     * Check if CS exists
     *
     * @param id CS id
     * @return True if exists
     */
    public static boolean checkIfExist(int id) {
        return instance.getConfig().getString("menus." + id) != null;
    }

    /**
     * Check if CS exists
     *
     * @param name CS name
     * @return True if exists
     */
    public static boolean checkIfExist(String name) {
        // A null name counts as missing.
        return name != null && getIDFromName(name) != -1;
    }

    /**
     * Get the menu name with its id
     *
     * @param id CS id
     * @return CS name
     */
    public static String getNameFromID(int id) {
        return instance.getConfig().getString("menus." + id + ".name");
    }

    /**
     * Get the menu id with its name
     *
     * @param name CS name
     * @return CS id
     */
    public static int getIDFromName(String name) {
        boolean found = false;
        int i = 0;
        // Ids are expected to run from 0 to count - 1 without gaps.
        int max = instance.getConfig().getInt("menus.count");

        while (!found && i < max) {
            // Both sides are normalised from & to §, so "&aHub" matches a stored "§aHub". The
            // lowest matching id wins.
            if (instance.getConfig().getString("menus." + i + ".name").replace("&", "§").equals(name.replace("&", "§"))) {
                found = true;
            } else {
                i++;
            }
        }
        if (found) {
            return i;
        }
        return -1;
    }

    /**
     * Get the menu name from the item that opens it
     *
     * @param displayedItem Bukkit item that opens menu
     * @return CS name
     */
    public static String getNameFromItemStack(ItemStack displayedItem) {
        boolean found = false;
        int i = 0;
        int max = instance.getConfig().getInt("menus.count");
        String name;
        String display = null;
        Material mat = displayedItem.getType();
        String result = null;

        // Only a display name set in the item meta takes part in matching.
        if (displayedItem.hasItemMeta() && displayedItem.getItemMeta().hasDisplayName()) {
            display = displayedItem.getItemMeta().getDisplayName().replace("&", "§");
        }

        while (!found && i < max) {
            name = instance.getConfig().getString("menus." + i + ".openWith");
            String namedisplay = instance.getConfig().getString("menus." + i + ".itemDisplayName");
            // A menu matches when the material names are equal and either both display names are
            // absent, or both are present and equal after & to § normalisation.
            if (mat.toString().equals(name)) {
                if (display != null && namedisplay != null) {
                    if (display.equals(namedisplay.replace("&", "§"))) {
                        found = true;
                    }
                } else {
                    if (display == null && namedisplay == null) {
                        found = true;
                    }
                }
                if (found) {
                    result = instance.getConfig().getString("menus." + i + ".name");
                }
            }
            // The loop stops after the first match, so the lowest id wins.
            i++;
        }
        return result;
    }

    /**
     * Load CarouselSelector from config with its ID.
     *
     * @param carouselSelector CarouselSelector that will receive items
     * @param id               CS id
     */
    public static void loadItemsFromID(CarouselSelector carouselSelector, int id) {
        String path = "menus." + id + ".items";
        int max = instance.getConfig().getInt(path + ".count");
        for (int i = 0; i < max; i++) {
            // itemType must be an exact Material constant name; otherwise valueOf throws and the
            // remaining items are not loaded.
            Material material = Material.valueOf(instance.getConfig().getString(path + "." + i + ".itemType"));
            String name = instance.getConfig().getString(path + "." + i + ".itemName");
            boolean autoClose = instance.getConfig().getBoolean(path + "." + i + ".autoClose");
            List<String> actions = instance.getConfig().getStringList(path + "." + i + ".actions");
            // A missing customModelData reads as 0, which means none is applied.
            int customModelData = instance.getConfig().getInt(path + "." + i + ".customModelData");
            ItemStack item = new ItemStack(material);
            if (customModelData != 0) {
                ItemMeta meta = item.getItemMeta();
                meta.setCustomModelData(customModelData);
                item.setItemMeta(meta);
            }
            boolean hasTitleAnimation = false;
            TitleAnimationType animationType = null;
            String titleAnimStr = instance.getConfig().getString(path+"."+i+".titleAnimation");
            // An unknown animation name is logged and the item is created without an animation.
            if (titleAnimStr != null) {
                try{
                    animationType = TitleAnimationType.valueOf(titleAnimStr);
                    hasTitleAnimation = true;
                } catch (IllegalArgumentException e) {
                    System.out.println(ChatColor.RED + "ERROR : Wrong title animation type in config for menu "+id+" and item "+i+" !");
                }
            }
            // Player heads are built from the stored skullTexture value instead, so
            // customModelData does not apply to them. Actions run for the current viewer, then the
            // menu closes if autoClose is set.
            if (hasTitleAnimation) {
                carouselSelector.createItem(name, animationType,
                        material != Material.PLAYER_HEAD ? item : SkullCreator.itemFromBase64(instance.getConfig().getString(path + "." + i + ".skullTexture")), CarouselSelector.ItemForm.BLOCK, () -> {
                            ActionExecutor.execute(carouselSelector.getViewer(), actions);
                            if (autoClose) {
                                carouselSelector.close();
                            }
                        });
            } else {
                carouselSelector.createItem(name, material != Material.PLAYER_HEAD ? item: SkullCreator.itemFromBase64(instance.getConfig().getString(path + "." + i + ".skullTexture")), CarouselSelector.ItemForm.BLOCK, () -> {
                    ActionExecutor.execute(carouselSelector.getViewer(), actions);
                    if (autoClose) {
                        carouselSelector.close();
                    }
                });
            }
        }
    }
}
