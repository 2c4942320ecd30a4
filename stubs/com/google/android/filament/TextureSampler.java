// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** How a texture is filtered and wrapped when sampled. */
public class TextureSampler {
    public enum MinFilter {
        NEAREST,
        LINEAR_MIPMAP_LINEAR,
    }

    public enum MagFilter {
        NEAREST,
        LINEAR,
    }

    public enum WrapMode {
        CLAMP_TO_EDGE,
    }

    private final MinFilter minFilter;
    private final MagFilter magFilter;
    private final WrapMode wrapMode;

    public TextureSampler(MinFilter minify, MagFilter magnify, WrapMode wrap) {
        minFilter = minify;
        magFilter = magnify;
        wrapMode = wrap;
    }

    public MinFilter getMinFilter() {
        return minFilter;
    }

    public MagFilter getMagFilter() {
        return magFilter;
    }

    public WrapMode getWrapModeS() {
        return wrapMode;
    }
}
