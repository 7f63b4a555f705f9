// Stand-in (stubs/) for the Bukkit 1.16.5 API: only what the plug-in and the stand-in server call.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {
    private final Type type;
    private final List<Color> colors;

    private FireworkEffect(Type type, List<Color> colors) {
        this.type = type;
        this.colors = colors;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return type + " " + colors;
    }

    public enum Type {
        BALL
    }

    public static final class Builder {
        private final List<Color> colors = new ArrayList<>();
        private Type type = Type.BALL;

        public Builder withColor(Color color) {
            colors.add(color);
            return this;
        }

        public Builder with(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Builds with no colour too; Bukkit's build throws IllegalArgumentException when no colour
         * was added.
         */
        public FireworkEffect build() {
            return new FireworkEffect(type, new ArrayList<>(colors));
        }
    }
}
