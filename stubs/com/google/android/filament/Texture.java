// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** A texture without GPU memory behind it. */
public class Texture {
    protected Texture() {
    }

    public static class Builder {
        public Texture build(Engine engine) {
            return new Texture();
        }
    }
}
