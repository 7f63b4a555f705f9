// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LightningStrike;

public interface World {
    LightningStrike strikeLightningEffect(Location location);

    Entity spawnEntity(Location location, EntityType type);

    void setTime(long time);
}
