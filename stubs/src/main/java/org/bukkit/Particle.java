// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit;

public enum Particle {
    SPIT, NOTE, HEART, CLOUD, BLOCK_DUST, SPELL_MOB, REDSTONE;

    /**
     * The colour and size of dust; the stand-in client prints particles without them.
     */
    public static class DustOptions {
        public DustOptions(Color color, float size) {
        }
    }
}
