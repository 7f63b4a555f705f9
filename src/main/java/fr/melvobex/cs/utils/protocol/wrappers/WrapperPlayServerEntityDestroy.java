/*
 * Builds a packet that tells the receiving client to drop every entity whose id is in the array;
 * server-side entities stay as they are.
 */
package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

/**
 * Removes entities from the client.
 */
public class WrapperPlayServerEntityDestroy extends AbstractPacket {

    public WrapperPlayServerEntityDestroy() {
        super(PacketType.Play.Server.ENTITY_DESTROY);
    }

    public void setEntityIds(int[] value) {
        handle.getIntegerArrays().write(0, value);
    }
}
