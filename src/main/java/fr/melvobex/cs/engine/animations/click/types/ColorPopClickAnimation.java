/*
 * Sends a burst of block-dust particles in seven wool colours at the click location, visible only
 * to the clicking player.
 */
package fr.melvobex.cs.engine.animations.click.types;

import fr.melvobex.cs.engine.animations.click.ClickAnimator;
import fr.melvobex.cs.utils.UtilParticle;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class ColorPopClickAnimation extends ClickAnimator {
    private final Particle type = Particle.BLOCK_DUST;
    private final int amount = 5;
    /**
     * Zero speed and the zero vector below are passed to every call, so all seven bursts share the
     * exact click point.
     */
    private final float speed = 0.0f;
    private final Vector v = new Vector(0,0,0);

    public ColorPopClickAnimation(Player player, Location location) {
        super(player, location);
    }

    @Override
    protected void load() {
        // Each call passes an amount of 5 with one wool material. The seven calls run in a fixed
        // order: yellow, red, lime, blue, orange, purple, then magenta.
        UtilParticle.sendParticle(getPlayer(), type, getLocation(), amount, v, speed, Material.YELLOW_WOOL);
        UtilParticle.sendParticle(getPlayer(), type, getLocation(), amount, v, speed, Material.RED_WOOL);
        UtilParticle.sendParticle(getPlayer(), type, getLocation(), amount, v, speed, Material.LIME_WOOL);
        UtilParticle.sendParticle(getPlayer(), type, getLocation(), amount, v, speed, Material.BLUE_WOOL);
        UtilParticle.sendParticle(getPlayer(), type, getLocation(), amount, v, speed, Material.ORANGE_WOOL);
        UtilParticle.sendParticle(getPlayer(), type, getLocation(), amount, v, speed, Material.PURPLE_WOOL);
        UtilParticle.sendParticle(getPlayer(), type, getLocation(), amount, v, speed, Material.MAGENTA_WOOL);


    }
}
