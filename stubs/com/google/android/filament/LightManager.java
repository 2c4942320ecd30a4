// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** Light types and the builder's values that the app sets. */
public class LightManager {
    public enum Type { SUN, DIRECTIONAL, POINT, FOCUSED_SPOT, SPOT }

    public static class Builder {
        public final Type type;
        public float intensity = 100000f;
        public float[] color = {1f, 1f, 1f};
        public float[] direction = {0f, -1f, 0f};

        public Builder(Type type) {
            this.type = type;
        }

        public Builder intensity(float intensity) {
            this.intensity = intensity;
            return this;
        }

        public Builder color(float r, float g, float b) {
            color = new float[]{r, g, b};
            return this;
        }

        public Builder direction(float x, float y, float z) {
            direction = new float[]{x, y, z};
            return this;
        }
    }
}
