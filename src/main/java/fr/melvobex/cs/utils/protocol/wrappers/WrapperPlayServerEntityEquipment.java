package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.wrappers.EnumWrappers.ItemSlot;
import com.comphenix.protocol.wrappers.Pair;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

import java.util.Collections;

import org.bukkit.inventory.ItemStack;

/**
 * Shows an item in an entity's equipment slot.
 */
public class WrapperPlayServerEntityEquipment extends AbstractPacket {

    public WrapperPlayServerEntityEquipment() {
        super(PacketType.Play.Server.ENTITY_EQUIPMENT);
    }

    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
    }

    /**
     * Up to 1.15: the slot, set apart from the item.
     */
    public void setSlot(ItemSlot value) {
        handle.getItemSlots().write(0, value);
    }

    /**
     * Up to 1.15: the item, set apart from the slot.
     */
    public void setItem(ItemStack value) {
        handle.getItemModifier().write(0, value);
    }

    /**
     * From 1.16: the slot and its item as one pair.
     */
    public void setItem(ItemSlot slot, ItemStack value) {
        handle.getSlotStackPairLists().write(0, Collections.singletonList(new Pair<>(slot, value)));
    }
}
