package fr.melvobex.cs.engine.animations.click;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Base for one-shot particle effects shown to a single player at a fixed location.
 */
public abstract class ClickAnimator {

    private final Player player;
    private final Location location;


    /**
     * Constructor for ClickAnimator class
     *
     * @param player   The player which will see the animation
     * @param location The location where the animation will start
     */
    public ClickAnimator(Player player, Location location) {
        this.player = player;
        this.location = location;
    }

    /**
     * start the animation
     */
    public void play() {
        // play() only delegates to load(), so each subclass draws its whole effect in one call.
        load();
    }

    protected Player getPlayer() {
        return player;
    }

    protected Location getLocation() {
        return location;
    }


    /**
     * Required method for children
     * loading the animation graphic render
     */
    protected abstract void load();
}
