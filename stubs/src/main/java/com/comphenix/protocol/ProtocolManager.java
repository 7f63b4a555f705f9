// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.utility.MinecraftVersion;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public interface ProtocolManager {
    MinecraftVersion getMinecraftVersion();

    PacketContainer createPacket(PacketType type);

    void sendServerPacket(Player receiver, PacketContainer packet) throws InvocationTargetException;

    void sendServerPacket(Player receiver, PacketContainer packet, boolean filters) throws InvocationTargetException;

    void addPacketListener(PacketListener listener);

    void removePacketListener(PacketListener listener);
}
