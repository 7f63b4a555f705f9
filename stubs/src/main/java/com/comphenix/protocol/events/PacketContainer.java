// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.Pair;
import com.comphenix.protocol.wrappers.WrappedWatchableObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;

/**
 * A packet: its type and its fields, grouped by kind as ProtocolLib reads and writes them.
 */
public class PacketContainer {
    private final PacketType type;
    private final Map<String, Map<Integer, Object>> fields = new HashMap<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    /**
     * Each kind's fields live in a map made on first use, so any index can be written and an
     * unwritten one reads as null; ProtocolLib reads the real packet's fields and throws
     * FieldAccessException for an index past them.
     */
    private <T> StructureModifier<T> fields(String kind) {
        return new StructureModifier<>(fields.computeIfAbsent(kind, k -> new HashMap<>()));
    }

    public StructureModifier<Integer> getIntegers() {
        return fields("int");
    }

    public StructureModifier<Byte> getBytes() {
        return fields("byte");
    }

    public StructureModifier<Double> getDoubles() {
        return fields("double");
    }

    public StructureModifier<UUID> getUUIDs() {
        return fields("uuid");
    }

    public StructureModifier<int[]> getIntegerArrays() {
        return fields("int[]");
    }

    public StructureModifier<EntityType> getEntityTypeModifier() {
        return fields("entityType");
    }

    public StructureModifier<ItemStack> getItemModifier() {
        return fields("item");
    }

    public StructureModifier<List<ItemStack>> getItemListModifier() {
        return fields("itemList");
    }

    public StructureModifier<EnumWrappers.ItemSlot> getItemSlots() {
        return fields("itemSlot");
    }

    public StructureModifier<List<Pair<EnumWrappers.ItemSlot, ItemStack>>> getSlotStackPairLists() {
        return fields("slotStackPairs");
    }

    public StructureModifier<List<WrappedWatchableObject>> getWatchableCollectionModifier() {
        return fields("watchables");
    }

    public StructureModifier<PotionEffectType> getEffectTypes() {
        return fields("effectType");
    }

    public StructureModifier<EnumWrappers.EntityUseAction> getEntityUseActions() {
        return fields("entityUseAction");
    }
}
