// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol;

public final class PacketType {
    private final String name;

    private PacketType(String name) {
        this.name = name;
    }

    /**
     * Gives only the constant's name; ProtocolLib's own toString adds further details in brackets
     * after the name.
     */
    @Override
    public String toString() {
        return name;
    }

    public static final class Play {
        private Play() {
        }

        public static final class Server {
            public static final PacketType SPAWN_ENTITY = new PacketType("SPAWN_ENTITY");
            public static final PacketType SPAWN_ENTITY_LIVING = new PacketType("SPAWN_ENTITY_LIVING");
            public static final PacketType ENTITY_DESTROY = new PacketType("ENTITY_DESTROY");
            public static final PacketType ENTITY_TELEPORT = new PacketType("ENTITY_TELEPORT");
            public static final PacketType ENTITY_METADATA = new PacketType("ENTITY_METADATA");
            public static final PacketType ENTITY_EQUIPMENT = new PacketType("ENTITY_EQUIPMENT");
            public static final PacketType MOUNT = new PacketType("MOUNT");
            public static final PacketType ENTITY_EFFECT = new PacketType("ENTITY_EFFECT");
            public static final PacketType REMOVE_ENTITY_EFFECT = new PacketType("REMOVE_ENTITY_EFFECT");
            public static final PacketType WINDOW_ITEMS = new PacketType("WINDOW_ITEMS");

            private Server() {
            }
        }

        public static final class Client {
            public static final PacketType USE_ENTITY = new PacketType("USE_ENTITY");

            private Client() {
            }
        }
    }
}
