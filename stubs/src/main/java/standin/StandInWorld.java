// Stand-in (stubs/) for the server's one world: what happens in it is printed.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.meta.FireworkMeta;

class StandInWorld implements World {
    private int lastEntityId = 1000;

    @Override
    public LightningStrike strikeLightningEffect(Location location) {
        StandInServer.print("[world] lightning at " + location);
        // Returns null, whereas Bukkit returns the lightning strike entity.
        return null;
    }

    @Override
    public void setTime(long time) {
        StandInServer.print("[world] time set to " + time);
    }

    /**
     * Only fireworks are spawned by the plug-in.
     */
    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        // Any type but a firework throws here, whereas Bukkit spawns other entity types.
        if (type != EntityType.FIREWORK) {
            throw new UnsupportedOperationException("The stand-in world spawns fireworks only");
        }
        int id = ++lastEntityId;
        return new Firework() {
            private StandInMeta meta = new StandInMeta();

            @Override
            public FireworkMeta getFireworkMeta() {
                return meta.clone();
            }

            @Override
            public void setFireworkMeta(FireworkMeta meta) {
                this.meta = (StandInMeta) meta.clone();
            }

            @Override
            public void detonate() {
                StandInServer.print("[world] firework bursts at " + location + " with " + meta.effects);
            }

            @Override
            public int getEntityId() {
                return id;
            }

            @Override
            public Location getLocation() {
                return location.clone();
            }

            @Override
            public World getWorld() {
                return StandInWorld.this;
            }
        };
    }
}
