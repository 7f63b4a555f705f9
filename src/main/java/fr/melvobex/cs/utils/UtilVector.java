package fr.melvobex.cs.utils;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * The result points from loc1 to loc2 and is not normalized, so (0,0,0) to (3,4,0) gives (3,4,0)
 * with length 5.
 */
public class UtilVector {

	/**
	 * Returns a {@link Vector} between two {@link Location}s.
	 */
	public static Vector getDirectionBetweenLocations(Location loc1, Location loc2){
        // Assumes that both locations are from the same world.
        return loc2.toVector().subtract(loc1.toVector());
    }
	
}
