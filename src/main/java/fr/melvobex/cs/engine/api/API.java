/*
 * Central state for carousel menus: settings read from the plugin config, a per-player stack of
 * opened menus and an open cooldown. setActivePlayerMenu decides whether a menu may open, and open
 * despawns the menu on top before spawning the new one. getPreviousMenu and setPreviousPlayerMenu
 * walk back down the stack. The constructor calls loadValues, and calling it again rereads the
 * config and overwrites any values changed through the setters.
 */
package fr.melvobex.cs.engine.api;

import fr.melvobex.cs.CarouselSelectorAPI;
import fr.melvobex.cs.enums.ClickAnimationType;
import fr.melvobex.cs.enums.ClickSound;
import fr.melvobex.cs.enums.ScrollSound;
import fr.melvobex.cs.example.MainMenu;
import fr.melvobex.cs.utils.CooldownManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class API {

    private final CarouselSelectorAPI instance;
    /**
     * Opening history per player: the last element is the menu currently shown, and the earlier
     * ones are those a back step can return to.
     */
    private final Map<Player, List<CarouselSelector>> menus;
    private final CooldownManager cooldownManager;
    private String actionBar;
    private String cooldown;
    private ScrollSound scrollSound;
    private ClickSound clickSound;
    private ClickAnimationType animation;
    private boolean particles;
    private boolean lighting;

    public API(CarouselSelectorAPI instance) {
        this.instance = instance;
        this.menus = new HashMap<>();
        this.cooldownManager = new CooldownManager();

        loadValues();
    }

    public void loadValues() {
        this.particles = instance.getConfig().getBoolean("particles");
        this.lighting = instance.getConfig().getBoolean("lighting");
        this.cooldown = instance.getConfig().getString("cooldownMessage");
        this.actionBar = instance.getConfig().getString("actionBarMessage");

        // Each enum name is parsed in its own try block, so one bad value falls back to its
        // default (SOUND1, SOUND1 or CIRCLE) without affecting the others.
        try {
            scrollSound = ScrollSound.valueOf(instance.getConfig().getString("scrollSound"));
        } catch (IllegalArgumentException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ERROR : Check scrollSound options at https://plugin-docs.example/");
            scrollSound = ScrollSound.SOUND1;
        }

        try {
            clickSound = ClickSound.valueOf(instance.getConfig().getString("clickSound"));
        } catch (IllegalArgumentException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ERROR : Check clickSound options at https://plugin-docs.example/");
            clickSound = ClickSound.SOUND1;
        }

        try {
            animation = ClickAnimationType.valueOf(instance.getConfig().getString("clickAnimationType"));
        } catch (IllegalArgumentException e) {
            Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "ERROR : Check clickAnimationType options at https://plugin-docs.example/");
            animation = ClickAnimationType.CIRCLE;
        }
    }

    public void setActivePlayerMenu(CarouselSelector menu) {
        Player p = menu.getViewer();
        int cooldownTimer = cooldownManager.getCooldown(p.getUniqueId());

        // A player who already has menus in history opens the new one at once, whatever the
        // cooldown. With an empty or absent history, a running cooldown shows the action-bar
        // message and opens nothing.
        if ((menus.get(p) != null && !menus.get(p).isEmpty()) || cooldownTimer != 0) {
            if (menus.get(p) != null && !menus.get(p).isEmpty()) {
                open(menu);
            } else {
                p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(cooldown));
            }
        } else {
            open(menu);
            // Starts the cooldown, then a repeating task lowers it by one every 20 ticks, first
            // after 20, and cancels itself when it reaches 0.
            cooldownManager.setCooldown(p.getUniqueId(), CooldownManager.DEFAULT_COOLDOWN);

            new BukkitRunnable() {
                @Override
                public void run() {
                    int cooldownTimer = cooldownManager.getCooldown(p.getUniqueId());
                    cooldownManager.setCooldown(p.getUniqueId(), --cooldownTimer);
                    if (cooldownTimer == 0) {
                        cancel();
                    }
                }
            }.runTaskTimer(CarouselSelectorAPI.getInstance(), 20, 20);
        }
    }

    private void open(CarouselSelector menu) {
        List<CarouselSelector> list;

        // The first open for a player creates their list. Later opens despawn the current top menu
        // before pushing, so the previous menu disappears as the new one spawns.
        if (!menus.containsKey(menu.getViewer())) {
            list = new ArrayList<>();
            menus.put(menu.getViewer(), list);
        } else {
            list = menus.get(menu.getViewer());
            if (!list.isEmpty()) {
                list.get(list.size() - 1).remove();
            }
        }
        list.add(menu);
        menu.spawn();
    }

    public CarouselSelector getPreviousMenu(Player p) {
        // Returns the menu just below the current one, or null when the player has fewer than two
        // entries.
        return menus.containsKey(p) && menus.get(p).size() > 1 ? menus.get(p).get(menus.get(p).size() - 2) : null;
    }

    /**
     * Despawns and pops the current top, then calls backward() on the given menu without pushing
     * it. The menu passed in should be the one getPreviousMenu returned, which is now the top.
     */
    public void setPreviousPlayerMenu(Player p, CarouselSelector menu) {
        List<CarouselSelector> l = menus.get(p);
        l.get(l.size() - 1).remove();
        l.remove(l.size() - 1);
        menu.backward();
    }

    public void openExampleMenu(Player p) {
        if (p.hasPermission("cs.open.example")) {
            MainMenu mainMenu = new MainMenu(p);
            setActivePlayerMenu(mainMenu);
        }
    }

    /**
     * Despawns every menu in each online player's history, but leaves the lists themselves in
     * place.
     */
    public void closeAll() {
        for (final Player p : Bukkit.getOnlinePlayers()) {
            if (menus.containsKey(p)) {
                menus.get(p).forEach(CarouselSelector::remove);
            }
        }
    }

    /**
     * Empties the player's history, so their next setActivePlayerMenu goes through the cooldown
     * check again; the player must already have an entry in menus.
     */
    void clearHistory(Player p) {
        menus.get(p).clear();
    }


    public CooldownManager getCooldownManager() {
        return cooldownManager;
    }

    public String getCooldownMessage() {
        return cooldown;
    }

    public void setCooldownMessage(String cooldown) {
        this.cooldown = cooldown;
    }

    public ScrollSound getScrollSound() {
        return scrollSound;
    }

    public void setScrollSound(ScrollSound scrollSound) {
        this.scrollSound = scrollSound;
    }

    public ClickSound getClickSound() {
        return clickSound;
    }

    public void setClickSound(ClickSound clickSound) {
        this.clickSound = clickSound;
    }

    public String getActionBarMessage() {
        return actionBar;
    }

    public void setActionBarMessage(String bar) {
        this.actionBar = bar;
    }

    public ClickAnimationType getClickAnimation() {
        return animation;
    }

    public void setClickAnimation(ClickAnimationType animation) {
        this.animation = animation;
    }

    public boolean isParticles() {
        return particles;
    }

    /**
     * Only switches particles off; turning them back on takes loadValues() with the config value
     * set to true.
     */
    public void disableParticles() {
        this.particles = false;
    }

    public boolean isLighting() {
        return lighting;
    }

    public void disableLighting() {
        this.lighting = false;
    }
}
