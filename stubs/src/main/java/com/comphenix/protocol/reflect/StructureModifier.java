// Stand-in (stubs/) for ProtocolLib 4.x: only what the plug-in and the stand-in server call.
package com.comphenix.protocol.reflect;

import java.util.Map;

/**
 * The packet's fields of one kind, by their order among the fields of that kind.
 */
public class StructureModifier<T> {
    private final Map<Integer, Object> fields;

    public StructureModifier(Map<Integer, Object> fields) {
        this.fields = fields;
    }

    @SuppressWarnings("unchecked")
    public T read(int index) {
        return (T) fields.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        fields.put(index, value);
        return this;
    }
}
