/*
 * Reads a use-entity packet that a client sent: the target entity id and the kind of use, each
 * taken from the first field of its type in the packet.
 */
package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

/**
 * Sent by a client that hits or uses an entity.
 */
public class WrapperPlayClientUseEntity extends AbstractPacket {

    public WrapperPlayClientUseEntity(PacketContainer packet) {
        super(packet);
    }

    /**
     * The id is the client's own entity id, so it can name an entity that exists only in packets
     * sent to that client.
     */
    public int getTargetID() {
        return handle.getIntegers().read(0);
    }

    public EnumWrappers.EntityUseAction getType() {
        return handle.getEntityUseActions().read(0);
    }
}
