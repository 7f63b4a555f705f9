// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol.wrappers;

public class Vector3F {
    private final float x;
    private final float y;
    private final float z;

    public Vector3F(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * The class that the game stores rotations in; here the wrapper stands for it.
     */
    public static Class<?> getMinecraftClass() {
        return Vector3F.class;
    }
}
