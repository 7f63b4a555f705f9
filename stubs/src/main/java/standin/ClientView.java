// Stand-in (stubs/) for a player's game client: it keeps what the server's packets show it, read from the
// fields where ProtocolLib 4.x puts them for 1.16.5, and prints that on "look".
package standin;

import com.comphenix.protocol.PacketType.Play.Server;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.Pair;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

class ClientView {
    // The 1.16.5 id of the armor stand among living entity types.
    private static final int ARMOR_STAND = 1;
    // Crafting result and grid, armour, main inventory, hotbar and off hand.
    private static final int PLAYER_WINDOW_SLOTS = 46;
    boolean blankInventory;
    private final int self;
    private final String name;
    private final Map<Integer, Shown> entities = new TreeMap<>();
    private final Set<String> effects = new TreeSet<>();

    ClientView(int self, String name) {
        this.self = self;
        this.name = name;
    }

    boolean sees(int id) {
        return entities.containsKey(id);
    }

    void receive(PacketContainer packet) {
        Object type = packet.getType();
        if (type == Server.ENTITY_DESTROY) {
            Arrays.stream(packet.getIntegerArrays().read(0)).forEach(entities::remove);
            return;
        }
        int id = packet.getIntegers().read(0);
        Shown shown = entities.get(id);
        if (type == Server.SPAWN_ENTITY || type == Server.SPAWN_ENTITY_LIVING) {
            shown = new Shown();
            int living = type == Server.SPAWN_ENTITY_LIVING ? packet.getIntegers().read(1) : 0;
            shown.type = type == Server.SPAWN_ENTITY ? packet.getEntityTypeModifier().read(0).toString()
                    : living == ARMOR_STAND ? "ARMOR_STAND" : "living type " + living;
            entities.put(id, shown);
            shown.moveTo(packet);
        } else if (type == Server.ENTITY_EFFECT && id == self) {
            effects.add(PotionEffectType.getById(packet.getBytes().read(0)).getName());
        } else if (type == Server.REMOVE_ENTITY_EFFECT && id == self) {
            effects.remove(packet.getEffectTypes().read(0).getName());
        } else if (type == Server.WINDOW_ITEMS && id == 0) {
            // Items are put in the window's slots in order; one past its last slot is an error.
            List<ItemStack> items = packet.getItemListModifier().read(0);
            blankInventory = items.stream().limit(PLAYER_WINDOW_SLOTS).allMatch(item -> item.getType() == Material.AIR);
            if (items.size() > PLAYER_WINDOW_SLOTS) {
                StandInServer.print("[" + name + "] client error: window 0 has no slot " + PLAYER_WINDOW_SLOTS);
            }
        } else if (shown != null) {
            shown.update(packet);
            // Passengers ride along with their vehicle.
            if (type == Server.ENTITY_TELEPORT) {
                // Passengers are put at the vehicle's exact coordinates, and only on a teleport;
                // the game client seats them above the vehicle and moves them along with it.
                Arrays.stream(shown.passengers).filter(entities::containsKey).forEach(passenger -> entities.get(passenger).moveTo(packet));
            }
        }
    }

    void look() {
        entities.forEach((id, shown) -> StandInServer.print("[" + name + "] sees " + id + " " + shown));
        StandInServer.print("[" + name + "] effects " + effects + ", inventory view " + (blankInventory ? "blank" : "shown"));
    }

    private static final class Shown {
        private String type;
        private double x;
        private double y;
        private double z;
        private Object name;
        private ItemStack head;
        private ItemStack item;
        private int[] passengers = {};
        private String body = "";

        private void moveTo(PacketContainer packet) {
            x = packet.getDoubles().read(0);
            y = packet.getDoubles().read(1);
            z = packet.getDoubles().read(2);
        }

        private void update(PacketContainer packet) {
            Object type = packet.getType();
            if (type == Server.ENTITY_TELEPORT) {
                moveTo(packet);
            } else if (type == Server.MOUNT) {
                passengers = packet.getIntegerArrays().read(0);
            } else if (type == Server.ENTITY_EQUIPMENT) {
                for (Pair<EnumWrappers.ItemSlot, ItemStack> pair : packet.getSlotStackPairLists().read(0)) {
                    // Only the head slot is kept; the game client shows every slot sent.
                    head = pair.getFirst() == EnumWrappers.ItemSlot.HEAD ? pair.getSecond() : head;
                }
            } else if (type == Server.ENTITY_METADATA) {
                List<WrappedWatchableObject> values = packet.getWatchableCollectionModifier().read(0);
                // Metadata at any other index is skipped, though the game client applies it.
                for (WrappedWatchableObject value : values) {
                    // 1.16.5: index 2 is the custom name, 7 the item that an item entity shows.
                    if (value.getIndex() == 2) {
                        name = ((Optional<?>) value.getValue()).orElse(null);
                    } else if (value.getIndex() == 7 && "DROPPED_ITEM".equals(this.type)) {
                        item = (ItemStack) value.getValue();
                    } else if (value.getIndex() == 14 && "ARMOR_STAND".equals(this.type)) {
                        // The armor stand's flags: small 1, arms 4, no base plate 8, marker 16.
                        byte flags = (Byte) value.getValue();
                        body = ((flags & 1) != 0 ? " small" : "") + ((flags & 4) != 0 ? " with arms" : "")
                                + ((flags & 8) != 0 ? " without base plate" : "") + ((flags & 16) != 0 ? " marker" : "");
                    }
                }
            }
        }

        @Override
        public String toString() {
            return type + String.format(" at %.2f %.2f %.2f", x, y, z) + (name != null ? " named \"" + name + "\"" : "")
                    + (head != null ? " wearing " + head : "") + (item != null ? " showing " + item : "")
                    + (passengers.length > 0 ? " carrying " + Arrays.toString(passengers) : "") + body;
        }
    }
}
