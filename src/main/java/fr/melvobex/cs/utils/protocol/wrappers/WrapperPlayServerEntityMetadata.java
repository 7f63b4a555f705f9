/*
 * Builds a metadata packet for one entity id. The list written by setMetadata replaces the
 * packet's watchable collection, and only the player passed to sendPacket sees the changed values.
 */
package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

import java.util.List;

/**
 * Changes some metadata values of an entity.
 */
public class WrapperPlayServerEntityMetadata extends AbstractPacket {

    public WrapperPlayServerEntityMetadata() {
        super(PacketType.Play.Server.ENTITY_METADATA);
    }

    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
    }

    public void setMetadata(List<WrappedWatchableObject> value) {
        handle.getWatchableCollectionModifier().write(0, value);
    }
}
