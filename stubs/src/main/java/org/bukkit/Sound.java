// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Sound {
    BLOCK_NOTE_BLOCK_XYLOPHONE, BLOCK_NOTE_BLOCK_CHIME, BLOCK_NOTE_BLOCK_PLING, UI_BUTTON_CLICK, UI_TOAST_IN,
    UI_TOAST_OUT, ENTITY_FIREWORK_ROCKET_BLAST_FAR, ENTITY_VILLAGER_YES, ENTITY_EXPERIENCE_ORB_PICKUP
}
