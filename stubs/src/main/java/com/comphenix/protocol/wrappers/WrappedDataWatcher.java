// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol.wrappers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;

import org.bukkit.inventory.ItemStack;

/**
 * Entity metadata: values by index, each written through the serializer of its type.
 */
public class WrappedDataWatcher {
    private final Map<Integer, Object> values = new TreeMap<>();

    /**
     * Fails, as the game does, when the value is not of the serializer's type.
     */
    public void setObject(WrappedDataWatcherObject object, Object value) {
        Serializer serializer = object.serializer;
        Object inner = serializer.optional && value instanceof Optional ? ((Optional<?>) value).orElse(null) : value;
        if (serializer.optional != value instanceof Optional || inner != null && !serializer.type.isInstance(inner)) {
            throw new IllegalArgumentException(value + " does not fit the serializer of " + serializer.type.getSimpleName());
        }
        values.put(object.index, value);
    }

    public List<WrappedWatchableObject> getWatchableObjects() {
        List<WrappedWatchableObject> list = new ArrayList<>();
        values.forEach((index, value) -> list.add(new WrappedWatchableObject(index, value)));
        return list;
    }

    public static class Serializer {
        private final Class<?> type;
        private final boolean optional;

        private Serializer(Class<?> type, boolean optional) {
            this.type = type;
            this.optional = optional;
        }
    }

    public static class WrappedDataWatcherObject {
        private final int index;
        private final Serializer serializer;

        public WrappedDataWatcherObject(int index, Serializer serializer) {
            this.index = index;
            this.serializer = serializer;
        }
    }

    public static final class Registry {
        private Registry() {
        }

        /**
         * Any class gets a serializer here; ProtocolLib's Registry.get throws
         * IllegalArgumentException for a class that has none.
         */
        public static Serializer get(Class<?> type) {
            return new Serializer(type, false);
        }

        /**
         * Chat values are checked against String, the handle type of this stub's
         * WrappedChatComponent, where ProtocolLib uses the game's chat component class.
         */
        public static Serializer getChatComponentSerializer(boolean optional) {
            return new Serializer(String.class, optional);
        }

        public static Serializer getItemStackSerializer(boolean optional) {
            return new Serializer(ItemStack.class, optional);
        }
    }
}
