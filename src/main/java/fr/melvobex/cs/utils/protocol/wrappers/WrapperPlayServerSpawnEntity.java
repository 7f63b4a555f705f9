/*
 * Builds a spawn packet for a non-living entity seen only by the receiving client. The entity's
 * id, UUID, Bukkit type and double coordinates go into their own fields. Pitch, yaw and object
 * data share the packet's int fields at positions 4, 5 and 6.
 */
package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

import java.util.UUID;

import org.bukkit.entity.EntityType;

/**
 * Spawns a non-living entity, such as a dropped item; angles travel as 1/256 of a turn.
 */
public class WrapperPlayServerSpawnEntity extends AbstractPacket {

    public WrapperPlayServerSpawnEntity() {
        super(PacketType.Play.Server.SPAWN_ENTITY);
    }

    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
    }

    public void setUniqueId(UUID value) {
        handle.getUUIDs().write(0, value);
    }

    public void setType(EntityType value) {
        handle.getEntityTypeModifier().write(0, value);
    }

    public void setX(double value) {
        handle.getDoubles().write(0, value);
    }

    public void setY(double value) {
        handle.getDoubles().write(1, value);
    }

    public void setZ(double value) {
        handle.getDoubles().write(2, value);
    }

    /**
     * Here the angle is stored in an int field rather than a byte. For example, 180 degrees gives
     * 180 * 256 / 360 = 128, and the cast truncates, so 1 degree gives 0.
     */
    public void setPitch(float value) {
        handle.getIntegers().write(4, (int) (value * 256.0F / 360.0F));
    }

    public void setYaw(float value) {
        handle.getIntegers().write(5, (int) (value * 256.0F / 360.0F));
    }

    /**
     * The object data goes into the int field after the two angles, at position 6.
     */
    public void setObjectData(int value) {
        handle.getIntegers().write(6, value);
    }
}
