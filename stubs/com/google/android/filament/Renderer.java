// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** Keeps the clear and frame-rate options the app sets; renders no frame. */
public class Renderer {
    public static class ClearOptions {
        public float[] clearColor = {0f, 0f, 0f, 0f};
        public boolean clear;
        public boolean discard = true;
    }

    public static class FrameRateOptions {
        public float interval = 1.0f / 60.0f;
        public float headRoomRatio;
        public float scaleRate = 1.0f / 8.0f;
        public int history = 15;
    }

    private ClearOptions clearOptions = new ClearOptions();
    private FrameRateOptions frameRateOptions = new FrameRateOptions();

    Renderer() {
    }

    public ClearOptions getClearOptions() { return clearOptions; }
    public void setClearOptions(ClearOptions options) { this.clearOptions = options; }
    public FrameRateOptions getFrameRateOptions() { return frameRateOptions; }
    public void setFrameRateOptions(FrameRateOptions options) { this.frameRateOptions = options; }
}
