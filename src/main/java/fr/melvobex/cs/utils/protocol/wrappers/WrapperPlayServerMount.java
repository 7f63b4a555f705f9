package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

/**
 * Seats passengers on a vehicle entity.
 */
public class WrapperPlayServerMount extends AbstractPacket {

    public WrapperPlayServerMount() {
        super(PacketType.Play.Server.MOUNT);
    }

    /**
     * @param value The vehicle's entity id
     */
    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
    }

    public void setPassengerIds(int[] value) {
        handle.getIntegerArrays().write(0, value);
    }
}
