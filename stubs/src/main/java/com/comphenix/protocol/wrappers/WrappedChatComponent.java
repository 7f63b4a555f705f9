// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol.wrappers;

/**
 * A chat component; its handle here is the legacy text (with its colour codes) that it shows.
 */
public class WrappedChatComponent {
    private final String text;

    private WrappedChatComponent(String text) {
        this.text = text;
    }

    public static WrappedChatComponent[] fromChatMessage(String message) {
        return new WrappedChatComponent[]{new WrappedChatComponent(message)};
    }

    public Object getHandle() {
        return text;
    }
}
