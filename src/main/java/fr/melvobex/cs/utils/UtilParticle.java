/*
 * Spawns particles that only the given player sees, and does nothing when the API's particle
 * setting is off. The three overloads differ only in the extra data: none, a dust colour at size
 * 1, or block data made from a material. The vector's components go in as the x, y and z offsets,
 * and magnitude as the extra value.
 */
package fr.melvobex.cs.utils;

import fr.melvobex.cs.CarouselSelectorAPI;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public class UtilParticle {

	/**
	 * Spawns a particle to the specified player under certain options.
	 */
	public static void sendParticle(Player player, Particle particle, Location location, int count, Vector vector, float magnitude) { 
		if(CarouselSelectorAPI.getInstance().getAPI().isParticles())
			player.spawnParticle(particle, location, count, vector.getX(), vector.getY(), vector.getZ(), magnitude);
	}
	
	public static void sendParticle(Player player, Particle particle, Location location, int count, Vector vector, float magnitude, Color color) { 
		// The dust size is fixed at 1, and only the colour comes from the caller.
		if(CarouselSelectorAPI.getInstance().getAPI().isParticles())
			player.spawnParticle(particle, location, count, vector.getX(),vector.getY(),vector.getZ(), magnitude, new Particle.DustOptions(color, 1f));
	}
	
	public static void sendParticle(Player player, Particle particle, Location location, int count, Vector vector, float magnitude, Material material) { 
		// The block data is created fresh from the material on each call.
		if(CarouselSelectorAPI.getInstance().getAPI().isParticles())
			player.spawnParticle(particle, location, count, vector.getX(),vector.getY(),vector.getZ(), magnitude, material.createBlockData());
	}
}
