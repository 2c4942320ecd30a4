// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** Keeps its irradiance (spherical harmonics) and intensity. */
public class IndirectLight {
    private final int bands;
    private final float[] irradiance;
    private final float intensity;

    private IndirectLight(int bands, float[] irradiance, float intensity) {
        this.bands = bands;
        this.irradiance = irradiance;
        this.intensity = intensity;
    }

    public float getIntensity() {
        return intensity;
    }

    public float[] getIrradiance() {
        return irradiance;
    }

    public static class Builder {
        private int bands;
        private float[] sh;
        private float intensity = 30000f;

        public Builder irradiance(int bands, float[] sh) {
            if (sh.length < bands * bands * 3) {
                throw new ArrayIndexOutOfBoundsException("3 bands SH array length must be at least " + bands * bands * 3);
            }
            this.bands = bands;
            this.sh = sh.clone();
            return this;
        }

        public Builder intensity(float intensity) {
            this.intensity = intensity;
            return this;
        }

        /**
         * The engine is ignored and nothing native is created. In Filament the light is built on
         * that engine, which must later destroy it.
         */
        public IndirectLight build(Engine engine) {
            return new IndirectLight(bands, sh, intensity);
        }
    }
}
