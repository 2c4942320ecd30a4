// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

import java.nio.Buffer;

/** A material built from a compiled payload; there is no GPU program behind it. */
public class Material {
    private Material() {
    }

    public MaterialInstance createInstance() {
        return new MaterialInstance(this);
    }

    public static class Builder {
        private Buffer payload;
        private int size;

        public Builder payload(Buffer buffer, int size) {
            this.payload = buffer;
            this.size = size;
            return this;
        }

        /** Fails like Filament when no payload was given. */
        public Material build(Engine engine) {
            if (payload == null || size <= 0) {
                throw new IllegalStateException("Calling Material.Builder.build() without a payload");
            }
            return new Material();
        }
    }
}
