package fr.melvobex.cs.enums;

import org.bukkit.Sound;

/**
 * Pairs each constant with a fixed Bukkit Sound, volume and pitch played on a click.
 */
public enum ClickSound {
    SOUND1(Sound.ENTITY_EXPERIENCE_ORB_PICKUP, 1.0F, 1.0F), SOUND2(Sound.BLOCK_NOTE_BLOCK_PLING, 1.0F, 2.0F);

    private final Sound sound;
    private final float volume;
    private final float pitch;

    ClickSound(Sound sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    public Sound getSound() {

        return sound;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }
}
