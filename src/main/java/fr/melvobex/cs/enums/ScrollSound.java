/*
 * Pairs two named scroll sound choices with the Bukkit sounds they stand for.
 */
package fr.melvobex.cs.enums;

import org.bukkit.Sound;

public enum ScrollSound {
    SOUND1(Sound.BLOCK_NOTE_BLOCK_XYLOPHONE), SOUND2(Sound.UI_BUTTON_CLICK);

    private final Sound sound;

    ScrollSound(Sound sound) {
        this.sound = sound;
    }

    public Sound getSound() {

        return sound;
    }
}
