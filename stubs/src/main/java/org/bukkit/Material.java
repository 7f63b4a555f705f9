// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, DIAMOND, EMERALD, COMPASS, CLOCK, PLAYER_HEAD, JUKEBOX, CAKE,
    RED_CONCRETE, GREEN_CONCRETE, YELLOW_CONCRETE, PURPLE_CONCRETE,
    YELLOW_WOOL, RED_WOOL, LIME_WOOL, BLUE_WOOL, ORANGE_WOOL, PURPLE_WOOL, MAGENTA_WOOL;

    public BlockData createBlockData() {
        return () -> this;
    }
}
