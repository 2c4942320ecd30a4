// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** Keeps its tone mapper. */
public class ColorGrading {
    private final ToneMapper toneMapper;

    private ColorGrading(ToneMapper toneMapper) {
        this.toneMapper = toneMapper;
    }

    public ToneMapper getToneMapper() {
        return toneMapper;
    }

    public static class Builder {
        private ToneMapper toneMapper;

        public Builder toneMapper(ToneMapper toneMapper) {
            this.toneMapper = toneMapper;
            return this;
        }

        public ColorGrading build(Engine engine) {
            return new ColorGrading(toneMapper);
        }
    }
}
