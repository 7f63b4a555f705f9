/*
 * Builds the example top-level carousel for one player. The constructor fixes a bold title, and
 * initialize registers thirteen items through createItem, each with a name, an icon, an ItemForm
 * and a click action. Some actions touch only the viewer: a title, a sound or particles. Others
 * change the shared world: lightning, a firework, or the time of day. Two items open PowerUpMenu
 * or ClickEffectsMenu through api.setActivePlayerMenu, and two pass the inherited addVisibleItem
 * and removeVisibleItem as method references.
 */
package fr.melvobex.cs.example;

import fr.melvobex.cs.engine.api.CarouselSelector;
import fr.melvobex.cs.enums.Head;
import fr.melvobex.cs.enums.TitleAnimationType;
import fr.melvobex.cs.utils.SkullCreator;
import fr.melvobex.cs.utils.UtilParticle;

import java.util.concurrent.ThreadLocalRandom;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.util.Vector;

/**
 * An example demonstrating the main functions.
 */
public class MainMenu extends CarouselSelector {

    /**
     * Constructor without cycle options.
     *
     * @param player The player viewing the menu.
     */
    public MainMenu(Player player) {
        // This file uses BungeeCord's ChatColor, unlike the two sibling menus. String
        // concatenation still works because the constant contributes its formatting code through
        // toString.
        super(player, ChatColor.BOLD + "CarouselSelector Example Menu");
    }

    /**
     * Items are declared here rather than in the constructor. Some items pass a TitleAnimationType
     * as an extra second argument, while the rest use the shorter form.
     */
    @Override
    public void initialize() {
        // Create the local player head
        createItem(ChatColor.GOLD + getViewer().getName(),
                SkullCreator.itemFromUuid(getViewer().getUniqueId()), ItemForm.BLOCK, () -> {
                    // The three numbers are the Bukkit fade-in, stay and fade-out times in ticks.
                    // The subtitle argument is null.
                    getViewer().sendTitle(ChatColor.GREEN + "It's me \u263b",
                            null, 10, 10, 10);
                    // The sound plays at the viewer's own position, with volume and pitch both at
                    // 1.0.
                    getViewer().playSound(getViewer().getLocation(),
                            Sound.ENTITY_VILLAGER_YES, 1.0f, 1.0f);
                    // The title and sound are sent before close() is called, within the same
                    // action.
                    close();
                });

        // Create a power-up submenu item
        createItem(ChatColor.RED + "Power" + ChatColor.GREEN + "-Up",
                TitleAnimationType.PULSE_GLOW,
                Head.POWER_UP.getHead(), ItemForm.BLOCK, () ->
                        api.setActivePlayerMenu(new PowerUpMenu(getViewer())));

        // Create a lightning item
        createItem(ChatColor.GRAY + "" + ChatColor.BOLD + "Lightning !",
                Head.LIGHTNING.getHead(), ItemForm.BLOCK, () -> {
                    // strikeLightningEffect draws lightning without damage or fire. It hits the
                    // point from getLastClickedLocation() in the viewer's world.
                    getViewer().getWorld().strikeLightningEffect(getLastClickedLocation());
                });

        // Create a title item
        createItem(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Magic ;)",
                TitleAnimationType.RAINBOW, Head.MAGIC.getHead(), ItemForm.BLOCK, () -> {
                    Bukkit.broadcastMessage("...");
                });

        // Create a note item
        createItem(ChatColor.LIGHT_PURPLE + "" + ChatColor.BOLD + "Music !",
                new ItemStack(Material.JUKEBOX), ItemForm.BLOCK, () -> {
                    // The Life item below reuses these particle arguments, changing only the
                    // particle type.
                    UtilParticle.sendParticle(getViewer(), Particle.NOTE,
                            getLastClickedLocation(), 8, new Vector(0.3, 0.3, 0.3), 1.0f);
                    // nextDouble(0.1, 2.0) returns a value from 0.1 up to, but not including, 2.0.
                    // It is narrowed to float, so repeated clicks play the chime at varying
                    // pitches.
                    getViewer().playSound(getViewer().getLocation(), Sound.BLOCK_NOTE_BLOCK_CHIME,
                            1.0f, (float) ThreadLocalRandom.current().nextDouble(0.1, 2.0));
                });

        // Create a hearts item
        createItem(ChatColor.RED + "" + ChatColor.BOLD + "Life",
                Head.LIFE.getHead(), ItemForm.BLOCK, () -> {
                    UtilParticle.sendParticle(getViewer(), Particle.HEART,
                            getLastClickedLocation(), 8, new Vector(0.3, 0.3, 0.3), 1.0f);
                });

        // Create a firework item
        createItem(ChatColor.DARK_PURPLE + "" + ChatColor.BOLD + "Firework",
                Head.FIREWORK.getHead(), ItemForm.BLOCK, () -> {
                    // spawnEntity returns a plain Entity. The cast holds because the type asked
                    // for is FIREWORK.
                    Firework firework = (Firework) getLastClickedLocation().getWorld().spawnEntity(
                            getLastClickedLocation(), EntityType.FIREWORK);
                    FireworkMeta fireworkMeta = firework.getFireworkMeta();
                    // A single purple ball effect is added to the fetched meta.
                    fireworkMeta.addEffect(FireworkEffect.builder()
                            .withColor(Color.PURPLE)
                            .with(FireworkEffect.Type.BALL)
                            .build());
                    // The edited meta is written back before detonation so the explosion shows the
                    // added effect.
                    firework.setFireworkMeta(fireworkMeta);
                    // detonate() makes the firework burst at once, at the clicked spot, instead of
                    // flying upward first.
                    firework.detonate();
                });

        // Create a day item
        createItem(ChatColor.GOLD + "" + ChatColor.BOLD + "Day",
                Head.SUN.getHead(), ItemForm.BLOCK, () -> {
                    // Setting the world time affects every player in that world, not just the
                    // viewer.
                    getViewer().getWorld().setTime(0L);
                });

        // Create a night item
        createItem(ChatColor.DARK_BLUE + "" + ChatColor.BOLD + "Night",
                Head.MOON.getHead(), ItemForm.BLOCK, () -> {
                    // The value is 20000 ticks within Minecraft's 24000-tick day cycle; it is
                    // world-wide like the Day item.
                    getViewer().getWorld().setTime(20000L);
                });

        // Create a click effects menu
        createItem(ChatColor.AQUA + "" + ChatColor.BOLD + "Click Effects !",
                Head.RUBIKS_CUBE.getHead(), ItemForm.BLOCK, () -> {
                    // Unlike PowerUpMenu, ClickEffectsMenu receives its title from the caller, so
                    // it is built here.
                    api.setActivePlayerMenu(new ClickEffectsMenu(getViewer(),
                                    ChatColor.RED + "" + ChatColor.BOLD + "Click Effects !"));
                });

        // Create an item to add items to the menu
        createItem(ChatColor.GREEN + "" + ChatColor.BOLD + "Add Item",
                Head.GREEN_PLUS.getHead(), ItemForm.BLOCK, this::addVisibleItem);

        // Create an item to remove items from the menu
        createItem(ChatColor.RED + "" + ChatColor.BOLD + "Remove Item",
                Head.BLACK_MINUS.getHead(), ItemForm.BLOCK, this::removeVisibleItem);

        // Create a structural item
        createItem("I am an item !",
                new ItemStack(Material.CAKE), ItemForm.ITEM, () -> {
                    // This is the only item that uses ItemForm.ITEM instead of BLOCK. Its action
                    // only shows a title to the viewer.
                    getViewer().sendTitle(ChatColor.YELLOW + "" + ChatColor.BOLD + "\u273f",
                            null, 10, 10, 10);
                });
    }
}
