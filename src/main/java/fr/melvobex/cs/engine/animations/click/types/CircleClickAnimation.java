/*
 * Sends a ring of cloud particles to one player around the click location, tilted to match that
 * location's pitch and yaw.
 */
package fr.melvobex.cs.engine.animations.click.types;

import fr.melvobex.cs.engine.animations.click.ClickAnimator;
import fr.melvobex.cs.utils.UtilParticle;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class CircleClickAnimation extends ClickAnimator {
    private final int amount = 25;
    private final double radius = 0.7;
    /**
     * Angular step between particles: a full turn split into 25 equal slices, about 0.251 radians
     * each.
     */
    private final double increment = (2 * Math.PI) / amount;
    private double pitch;
    private double yaw;

    private final float speed = 0.2f;
    private final int count = 0;
    private final Particle type = Particle.CLOUD;


    public CircleClickAnimation(Player player, Location location) {
        super(player, location);
    }

    @Override
    protected void load() {
        // Cloned so the add and subtract below never move the location held by ClickAnimator.
        Location location = getLocation().clone();
        pitch = (location.getPitch() + 90.0F) * 0.017453292F;
        yaw = -location.getYaw() * 0.017453292F;

        for (int index = 0; index < amount; index++) {
            double angle = index * increment;
            // Point on a flat ring in the XZ plane, for index 0 at (0.7, 0, 0), then rotated
            // around X by pitch and around Y by yaw.
            Vector v = new Vector(radius * Math.cos(angle), 0, radius * Math.sin(angle));
            v.rotateAroundX(pitch);
            v.rotateAroundY(yaw);

            location.add(v);
            UtilParticle.sendParticle(getPlayer(), type, location, count, v, speed);
            // Restores the centre so each point is placed relative to it rather than to the
            // previous point.
            location.subtract(v);
        }
    }
}
