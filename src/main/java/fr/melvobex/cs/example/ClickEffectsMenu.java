package fr.melvobex.cs.example;

import fr.melvobex.cs.engine.api.CarouselSelector;
import fr.melvobex.cs.enums.ClickAnimationType;
import fr.melvobex.cs.enums.Head;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A simple example showing a submenu cycle.
 */
public class ClickEffectsMenu extends CarouselSelector {

    /**
     * Constructor without cycle options.
     *
     * @param player The player viewing the menu.
     * @param title The title of the menu.
     */
    public ClickEffectsMenu(Player player, String title) {
        // The title is passed to the base class unchanged, so the caller decides its colours and
        // formatting.
        super(player, title);
    }

    /**
     * Items are registered in call order. The first one has an empty action. Each of the others
     * passes its own ClickAnimationType to api.setClickAnimation.
     */
    @Override
    public void initialize() {
        // Create a dummy item that does nothing
        createItem(ChatColor.BLACK + "" + ChatColor.BOLD + "Test Me !",
                Head.QUESTION_MARK.getHead(), ItemForm.BLOCK, () -> {});

        // Create a none item
        createItem(ChatColor.BOLD + "None",
                Head.REMOVE.getHead(), ItemForm.BLOCK, () ->
                        api.setClickAnimation(ClickAnimationType.NONE));

        // Create a square option
        createItem(ChatColor.RED + "" + ChatColor.BOLD + "Square",
                new ItemStack(Material.RED_CONCRETE), ItemForm.BLOCK, () ->
                        api.setClickAnimation(ClickAnimationType.SQUARE));

        // Create a circle option
        createItem(ChatColor.GREEN + "" + ChatColor.BOLD + "Circle",
                new ItemStack(Material.GREEN_CONCRETE), ItemForm.BLOCK, () ->
                        api.setClickAnimation(ClickAnimationType.CIRCLE));

        // Create a color pop option
        createItem(ChatColor.YELLOW + "" + ChatColor.BOLD + "Color Pop",
                new ItemStack(Material.YELLOW_CONCRETE), ItemForm.BLOCK, () ->
                        api.setClickAnimation(ClickAnimationType.COLOR_POP));

        // Create a potion option
        createItem(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Potion",
                new ItemStack(Material.PURPLE_CONCRETE), ItemForm.BLOCK, () ->
                        api.setClickAnimation(ClickAnimationType.POTION));
    }
}
