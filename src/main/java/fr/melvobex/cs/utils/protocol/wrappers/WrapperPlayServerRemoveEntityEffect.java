/*
 * Builds a packet that takes one potion effect off one entity for the receiving client. The effect
 * is named by a Bukkit PotionEffectType rather than by a numeric id.
 */
package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

import org.bukkit.potion.PotionEffectType;

/**
 * Takes a potion effect off an entity.
 */
public class WrapperPlayServerRemoveEntityEffect extends AbstractPacket {

    public WrapperPlayServerRemoveEntityEffect() {
        super(PacketType.Play.Server.REMOVE_ENTITY_EFFECT);
    }

    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
    }

    public void setEffect(PotionEffectType value) {
        handle.getEffectTypes().write(0, value);
    }
}
