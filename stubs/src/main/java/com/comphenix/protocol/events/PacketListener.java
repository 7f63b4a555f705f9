// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Set;

public interface PacketListener {
    void onPacketReceiving(PacketEvent event);

    /**
     * The client packet types that this listener receives.
     */
    Set<PacketType> getReceivingTypes();
}
