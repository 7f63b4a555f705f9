package fr.melvobex.cs.engine.config;

import fr.melvobex.cs.CarouselSelectorAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Opens a menu saved in config when a player right-clicks with the item that opens it.
 */
public class MenuListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only the hand that holds an item counts; MenuReader checks its name, the permission and
        // the cooldown.
        if (event.getItem() != null && (event.getAction() == Action.RIGHT_CLICK_AIR || event.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            MenuInitializer menu = MenuReader.loadIfExist(event.getPlayer(), event.getItem());
            if (menu != null) {
                CarouselSelectorAPI.getInstance().getAPI().setActivePlayerMenu(menu);
            }
        }
    }
}
