// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType(16, "NIGHT_VISION");
    private final int id;
    private final String name;

    private PotionEffectType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static PotionEffectType getById(int id) {
        return id == NIGHT_VISION.id ? NIGHT_VISION : null;
    }

    public String getName() {
        return name;
    }
}
