/*
 * Builds a metadata packet that sets an item entity's stack at metadata index 7 using the
 * non-optional ItemStack serializer, and keeps the last stack so getItem can return it.
 */
package fr.melvobex.cs.reflection.entities;

import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import fr.melvobex.cs.reflection.ReflectedEntity;
import fr.melvobex.cs.utils.protocol.AbstractPacket;

import org.bukkit.inventory.ItemStack;

public class ReflectedItem extends ReflectedEntity {

    private ItemStack item;

	public AbstractPacket setItemType(ItemStack item) {
		this.item = item;
		return metadataPacketConstructor(7, WrappedDataWatcher.Registry.getItemStackSerializer(false), item);
	}

	public ItemStack getItem() {
		return item;
	}
}
