package fr.melvobex.cs.utils.protocol;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

/**
 * A typed view over one ProtocolLib packet, which it sends to one player at a time.
 */
public abstract class AbstractPacket {

    protected final PacketContainer handle;

    /**
     * Wraps a packet received from a client.
     *
     * @param handle The packet
     */
    protected AbstractPacket(PacketContainer handle) {
        this.handle = handle;
    }

    /**
     * Starts a new packet of the given type.
     *
     * @param type The packet type
     */
    protected AbstractPacket(PacketType type) {
        this(new PacketContainer(type));
    }

    /**
     * Sends this packet to the player's client only.
     *
     * @param receiver The player
     */
    public void sendPacket(Player receiver) {
        try {
            ProtocolLibrary.getProtocolManager().sendServerPacket(receiver, handle);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Cannot send packet " + handle.getType(), e);
        }
    }
}
