// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol;

import standin.StandInProtocol;

public final class ProtocolLibrary {
    private static final ProtocolManager MANAGER = new StandInProtocol();

    private ProtocolLibrary() {
    }

    public static ProtocolManager getProtocolManager() {
        return MANAGER;
    }
}
