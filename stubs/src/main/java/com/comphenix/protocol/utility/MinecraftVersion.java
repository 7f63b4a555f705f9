// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol.utility;

public class MinecraftVersion {
    private final String version;

    public MinecraftVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
