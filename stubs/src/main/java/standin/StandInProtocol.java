// Stand-in (stubs/) for ProtocolLib's manager: server packets go to the receiving player's client view, client
// packets to the listeners registered for their type.
package standin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.utility.MinecraftVersion;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class StandInProtocol implements ProtocolManager {
    private final List<PacketListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public MinecraftVersion getMinecraftVersion() {
        // Always 1.16.5 here, whereas ProtocolLib reports the version of the server it runs on.
        return new MinecraftVersion("1.16.5");
    }

    @Override
    public PacketContainer createPacket(PacketType type) {
        return new PacketContainer(type);
    }

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet) {
        ((StandInPlayer) receiver).client.receive(packet);
    }

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet, boolean filters) {
        // The filters flag is ignored here; in ProtocolLib, false sends the packet without passing
        // it to the packet listeners.
        sendServerPacket(receiver, packet);
    }

    @Override
    public void addPacketListener(PacketListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removePacketListener(PacketListener listener) {
        listeners.remove(listener);
    }

    void receiveClientPacket(Player sender, PacketContainer packet) {
        for (PacketListener listener : listeners) {
            if (listener.getReceivingTypes().contains(packet.getType())) {
                listener.onPacketReceiving(new PacketEvent(packet, sender));
            }
        }
    }
}
