// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** Library entry point; there is no native library to load. */
public final class Filament {
    private static volatile boolean initialized;

    private Filament() {
    }

    public static void init() {
        initialized = true;
    }
}
