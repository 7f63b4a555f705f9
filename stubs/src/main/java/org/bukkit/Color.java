// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit;

public final class Color {
    public static final Color PURPLE = fromRGB(0x80, 0x00, 0x80);
    private final int red;
    private final int green;
    private final int blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    @Override
    public String toString() {
        return String.format("#%02x%02x%02x", red, green, blue);
    }
}
