/*
 * Builds a teleport packet that moves one entity id to an exact x, y, z and sets its facing. The
 * coordinates go out as doubles. The two angles are packed into bytes, so facing keeps only 256
 * steps per turn.
 */
package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

/**
 * Moves an entity to a place and facing; angles travel as 1/256 of a turn.
 */
public class WrapperPlayServerEntityTeleport extends AbstractPacket {

    public WrapperPlayServerEntityTeleport() {
        super(PacketType.Play.Server.ENTITY_TELEPORT);
    }

    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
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
     * Degrees become 1/256 turns and are cut to a byte. For example, 90 gives 64, and 270 gives
     * 192, which the byte cast stores as -64, the same angle.
     */
    public void setYaw(float value) {
        handle.getBytes().write(0, (byte) (value * 256.0F / 360.0F));
    }

    public void setPitch(float value) {
        handle.getBytes().write(1, (byte) (value * 256.0F / 360.0F));
    }
}
