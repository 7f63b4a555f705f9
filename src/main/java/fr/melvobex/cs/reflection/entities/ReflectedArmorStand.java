/*
 * Builds the packets that make a packet-only armor stand show equipment, body flags and head
 * rotation. Its metadata indexes come from the identifier array that the sniffer fetched for
 * ARMOR_STAND. Equipment wrappers are kept in a map with one per slot and are reused, so every
 * call for a slot changes and returns the same object. Body and head changes go through the
 * inherited metadataPacketConstructor with a matching serializer.
 */
package fr.melvobex.cs.reflection.entities;

import com.comphenix.protocol.wrappers.EnumWrappers.ItemSlot;
import com.comphenix.protocol.wrappers.Vector3F;
import com.comphenix.protocol.wrappers.WrappedDataWatcher.Registry;

import fr.melvobex.cs.CarouselSelectorAPI;
import fr.melvobex.cs.reflection.ReflectedEntity;
import fr.melvobex.cs.utils.BurgerSniffer.EntityType;
import fr.melvobex.cs.utils.protocol.AbstractPacket;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerEntityEquipment;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class ReflectedArmorStand extends ReflectedEntity {

	private final Map<ItemSlot, WrapperPlayServerEntityEquipment> equipments;
	
	private int bodyMethodID;
	private int headRotationID;
	
	public ReflectedArmorStand() {
		//Retreived with burger website.
		setIdentifiers(CarouselSelectorAPI.getInstance().getBurger().getIdentifiers(EntityType.ARMOR_STAND));
		equipments = new HashMap<ItemSlot, WrapperPlayServerEntityEquipment>();
		// Index 1 is the body flag index and index 2 is the head rotation index, so the array must
		// hold at least three entries.
		bodyMethodID = getIdentifiers()[1];
		headRotationID = getIdentifiers()[2];
	}

	/*
	 *  This method builds a packet containing the requested ItemStack in the requested slot.
	 */
	public AbstractPacket setEquipment(ItemSlot slot, ItemStack item) {
		// The first call fills the map with one wrapper per slot, and putIfAbsent keeps those
		// wrappers on later calls.
		for(ItemSlot iSlot : ItemSlot.values()) {
			WrapperPlayServerEntityEquipment equipment = new WrapperPlayServerEntityEquipment();
			equipments.putIfAbsent(iSlot, equipment);
		}
		WrapperPlayServerEntityEquipment equipment = equipments.get(slot);
		equipment.setEntityID(getEID());
		// The version string is matched by substring: 1.13 to 1.15 set the item and slot apart,
		// and every other version uses the two-argument setItem.
		if(getVersion().contains("1.15") || getVersion().contains("1.14") || getVersion().contains("1.13")) {
			equipment.setItem(item);
			equipment.setSlot(slot);
		} else {
			equipment.setItem(slot, item);
		}
		// The returned wrapper is the shared one for this slot, so a later call for the same slot
		// overwrites what it will send.
		return equipment;
	}
	
	/*
	 *  This method builds a metadata packet selecting the wished properties of the armor stand.
	 */
	public AbstractPacket setBody(boolean small, boolean noBasePlate, boolean marker) {
		// Each option adds its own bit, so small plus marker gives 1 + 16 = 17.
		byte finalFlag = 0;
		if(small) {
			finalFlag+=1;
		}
		if(noBasePlate) {
			finalFlag+=8;
		}
		if(marker) {
			finalFlag+=16;
		}
		return metadataPacketConstructor(bodyMethodID, Registry.get(Byte.class), finalFlag);
	}
	
	public AbstractPacket setHeadRotation(float yRotation, float xRotation) {
		// The arguments are taken in swapped order: xRotation becomes the vector's x, yRotation
		// its y, and z is always zero.
		Vector3F finalVector = new Vector3F(xRotation,yRotation,0.0f);
		return metadataPacketConstructor(headRotationID, Registry.get(Vector3F.getMinecraftClass()), finalVector);
	}

}
