/*
 * Draws the outline of a square in white redstone dust around the click location, seen only by the
 * clicking player. Each side is built from two corner vectors on a unit circle. The corners are
 * turned to match the location's pitch and yaw, and each side is then filled with particles spaced
 * 0.1 blocks apart.
 */
package fr.melvobex.cs.engine.animations.click.types;

import fr.melvobex.cs.engine.animations.click.ClickAnimator;
import fr.melvobex.cs.utils.UtilParticle;
import fr.melvobex.cs.utils.UtilVector;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class SquareClickAnimation extends ClickAnimator{


    public SquareClickAnimation(Player player, Location location) {
        super(player, location);
    }

    @Override
    protected void load() {
        Location location = getLocation().clone();
        double pitch = (location.getPitch() + 90.0F) * 0.017453292F;
        double yaw = -location.getYaw() * 0.017453292F;

        double radius = 1.0;
        int sides = 4;

        for (int i = 0; i < sides; i++) {
            // Four sides give quarter-turn steps: side 0 runs from angle 0 to π/2, so before
            // rotation the corners lie on the X and Z axes.
            double startAngle = 2 * Math.PI / sides * i;
            double endAngle = 2 * Math.PI / sides * (i + 1);

            Vector startVector = new Vector(Math.cos(startAngle), 0, Math.sin(startAngle));
            Vector endVector = new Vector(Math.cos(endAngle), 0, Math.sin(endAngle));

            Vector[] vectors = new Vector[]{startVector, endVector};
            for (Vector vector : vectors) {
                vector.multiply(radius);
                // The 45° turn moves the corners to (±0.707, 0, ±0.707), giving axis-parallel
                // edges before the view tilt. The Y, X, Y order matters because rotations don't
                // commute.
                vector.rotateAroundY(Math.toRadians(45));
                vector.rotateAroundX(pitch); // adjust the square's tilt here
                vector.rotateAroundY(yaw);
            }

            // Clones keep the centre location unchanged for the next side.
            Location startLocation = location.clone().add(startVector);
            Location endLocation = location.clone().add(endVector);

            Vector direction = UtilVector.getDirectionBetweenLocations(startLocation, endLocation).normalize();

            double distance = 0;
            // For radius 1 a side is √2 ≈ 1.414 long, so the 0.1 steps give 15 particles per side
            // (distances 0 to 1.4) and 60 in total.
            while (distance <= startLocation.distance(endLocation)) {
                Vector spawnOffset = new Vector().copy(direction).multiply(distance);
                Location spawnLocation = startLocation.clone().add(spawnOffset);

                UtilParticle.sendParticle(getPlayer(), Particle.REDSTONE, spawnLocation, 0, startVector, 1f, Color.fromRGB(255, 255, 255));
                distance += 0.1;
            }

        }
    }
}
