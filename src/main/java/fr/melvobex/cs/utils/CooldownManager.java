/*
 * Keeps a cooldown count per UUID, where a value below 1 removes the entry and a missing entry
 * reads as 0.
 */
package fr.melvobex.cs.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CooldownManager {

	public static final int DEFAULT_COOLDOWN = 5;
	
    private final Map<UUID,Integer> cooldowns;
	
	public CooldownManager(){ 
		this.cooldowns = new HashMap<UUID, Integer>();
	}
	
	public void setCooldown(UUID id, int amount) {
		if(amount<1) 
			cooldowns.remove(id);
		else cooldowns.put(id, amount);
	}
	
	public int getCooldown(UUID id) {
		return cooldowns.getOrDefault(id, 0);
	}
	
}
