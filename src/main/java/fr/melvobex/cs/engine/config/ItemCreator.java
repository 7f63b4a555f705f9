package fr.melvobex.cs.engine.config;

import fr.melvobex.cs.CarouselSelectorAPI;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * With this class you will be able to save a CarouselSelector item in config.
 */

public class ItemCreator {

    private final FileConfiguration config;

    private final CarouselSelectorAPI instance = CarouselSelectorAPI.getInstance();
    //Config path
    private final String path;

    //Item properties
    private String name;
    private ItemStack item;
    private boolean autoClose;
    private List<String> actions;

    /**
     * Creates a new ItemCreator.
     *
     * @param id ID of menu
     */
    public ItemCreator(int id) {
        config = instance.getConfig();
        path = "menus." + id + ".items";
    }

    /**
     * Use this method to add an item. (Only 3D items are supported for save mode !)
     *
     * @param item            The item
     * @param displayName     Display name
     * @param autoClose       Automatically closing menu when item is pressed
     * @param actionsOnPress  List of the actions that will be executed when item is pressed
     * @return An ItemCreator
     */
    public ItemCreator add3DItem(ItemStack item, String displayName, boolean autoClose, List<String> actionsOnPress) {
        // & becomes the § colour prefix and ## becomes a space, so config-style text is stored
        // already translated.
        displayName = displayName.replaceAll("&", "§");
        displayName = displayName.replaceAll("##", " ");
        // The caller's list is rewritten in place and kept as the stored list, so it must be
        // mutable.
        for (int i = 0; i < actionsOnPress.size(); i++) {
            String replaced = actionsOnPress.get(i).replaceAll("&", "§");
            replaced = replaced.replaceAll("##", " ");
            actionsOnPress.set(i, replaced);
        }
        this.item = item;
        this.name = displayName;
        this.autoClose = autoClose;
        this.actions = actionsOnPress;
        return this;
    }

    /**
     * Save item to selected menu
     */
    public void saveToConfig() {
        // A missing count reads as 0. The new item takes the old count as its index: with count 2
        // it is stored at items.2 and count becomes 3. add3DItem must have run first.
        int id = config.getInt(path + ".count");
        config.set(path + ".count", id + 1);
        config.set(path + "." + id + ".itemType", item.getType().toString());
        // Player heads get a placeholder texture to replace by hand; the reader builds PLAYER_HEAD
        // items only from skullTexture.
        if (item.getType() == Material.PLAYER_HEAD) {
            config.set(path + "." + id + ".skullTexture", "Change me with texture value starting with eyJ0ZX...");
        }
        config.set(path + "." + id + ".itemName", name);
        config.set(path + "." + id + ".autoClose", autoClose);
        config.set(path + "." + id + ".actions", actions);
        instance.saveConfig();
    }
}
