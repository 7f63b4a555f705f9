package fr.melvobex.cs.engine.config;

import fr.melvobex.cs.engine.api.CarouselSelector;

import org.bukkit.entity.Player;

/**
 * CarouselSelector menu initializer from config
 */

public class MenuInitializer extends CarouselSelector {

    /**
     * Class to initialize CarouselSelector from config.
     *
     * @param player Player that will use this selector
     * @param name   CS name
     */
    public MenuInitializer(Player player, String name) {
        super(player, name);
    }

    @Override
    public void initialize() {
        // The id is looked up by name on each initialize, so items come from the menu that
        // currently has this name.
        MenuReader.loadItemsFromID(this, MenuReader.getIDFromName(getName()));
    }
}
