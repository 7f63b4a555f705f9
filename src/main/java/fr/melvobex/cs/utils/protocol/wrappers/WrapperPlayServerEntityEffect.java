package fr.melvobex.cs.utils.protocol.wrappers;

import com.comphenix.protocol.PacketType;

import fr.melvobex.cs.utils.protocol.AbstractPacket;

/**
 * Gives an entity a potion effect: its id, amplifier and duration in ticks.
 */
public class WrapperPlayServerEntityEffect extends AbstractPacket {

    public WrapperPlayServerEntityEffect() {
        super(PacketType.Play.Server.ENTITY_EFFECT);
    }

    public void setEntityID(int value) {
        handle.getIntegers().write(0, value);
    }

    public void setDuration(int value) {
        handle.getIntegers().write(1, value);
    }

    public void setEffectID(byte value) {
        handle.getBytes().write(0, value);
    }
}
