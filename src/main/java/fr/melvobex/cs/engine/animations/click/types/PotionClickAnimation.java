/*
 * Sends one SPELL_MOB particle burst to the clicking player at the click location, with count 16,
 * a 0.3 vector on each axis and speed 1.
 */
package fr.melvobex.cs.engine.animations.click.types;

import fr.melvobex.cs.engine.animations.click.ClickAnimator;
import fr.melvobex.cs.utils.UtilParticle;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class PotionClickAnimation extends ClickAnimator {

    private final float speed = 1.0f;
    private final int count = 16;
    private final Particle type = Particle.SPELL_MOB;
    private final Vector v = new Vector(0.3D, 0.3D, 0.3D);

    public PotionClickAnimation(Player player, Location location) {
        super(player, location);
    }

    @Override
    protected void load() {
        // A single call; unlike the circle and square animations, it ignores the location's pitch
        // and yaw.
        UtilParticle.sendParticle(getPlayer(),
                type,
                getLocation(),
                count,
                v,
                speed
        );
    }
}
