/*
 * Builds a spawn packet for a living entity seen only by the receiving client. The type is a raw
 * number rather than a Bukkit EntityType, and both angles are packed into bytes, as in the
 * teleport packet.
 */
package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

import java.util.UUID;

/**
 * Spawns a living entity, such as an armor stand, by its numeric type id; angles travel as 1/256 of a turn.
 */
public class WrapperPlayServerSpawnEntityLiving extends AbstractPacket {

    public WrapperPlayServerSpawnEntityLiving() {
        super(PacketType.Play.Server.SPAWN_ENTITY_LIVING);
    }

    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
    }

    public void setUniqueId(UUID value) {
        handle.getUUIDs().write(0, value);
    }

    /**
     * The type goes into the second int field, just after the entity id. The caller must pass the
     * client's numeric type id.
     */
    public void setType(int value) {
        handle.getIntegers().write(1, value);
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
     * For example, a yaw of 180 gives the byte 128, which Java stores as -128, the same half turn.
     */
    public void setYaw(float value) {
        handle.getBytes().write(0, (byte) (value * 256.0F / 360.0F));
    }

    public void setPitch(float value) {
        handle.getBytes().write(1, (byte) (value * 256.0F / 360.0F));
    }
}
