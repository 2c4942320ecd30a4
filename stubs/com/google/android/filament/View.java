// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/**
 * A view without a GPU behind it: it keeps the options, camera, scene and viewport the app sets,
 * so that projections (SceneView's worldToScreen) can be computed from them.
 */
public class View {
    public enum QualityLevel { LOW, MEDIUM, HIGH, ULTRA }

    public enum AntiAliasing { NONE, FXAA }

    public static class RenderQuality {
        public QualityLevel hdrColorBuffer = QualityLevel.HIGH;
    }

    public static class DynamicResolutionOptions {
        public boolean enabled;
        public boolean homogeneousScaling;
        public float minScale = 0.5f;
        public float maxScale = 1.0f;
        public QualityLevel quality = QualityLevel.LOW;
    }

    public static class AmbientOcclusionOptions {
        public boolean enabled;
    }

    private RenderQuality renderQuality = new RenderQuality();
    private DynamicResolutionOptions dynamicResolutionOptions = new DynamicResolutionOptions();
    private AmbientOcclusionOptions ambientOcclusionOptions = new AmbientOcclusionOptions();
    private AntiAliasing antiAliasing = AntiAliasing.FXAA;
    private boolean screenSpaceRefractionEnabled = true;
    private boolean shadowingEnabled = true;
    private ColorGrading colorGrading;
    private Camera camera;
    private Scene scene;
    private Viewport viewport = new Viewport(0, 0, 0, 0);

    View() {
    }

    /**
     * Each setter here only stores its value. Filament's View also passes the value to the native
     * view, which changes what it renders.
     */
    public RenderQuality getRenderQuality() { return renderQuality; }
    public void setRenderQuality(RenderQuality renderQuality) { this.renderQuality = renderQuality; }
    public DynamicResolutionOptions getDynamicResolutionOptions() { return dynamicResolutionOptions; }
    public void setDynamicResolutionOptions(DynamicResolutionOptions options) { this.dynamicResolutionOptions = options; }
    public AmbientOcclusionOptions getAmbientOcclusionOptions() { return ambientOcclusionOptions; }
    public void setAmbientOcclusionOptions(AmbientOcclusionOptions options) { this.ambientOcclusionOptions = options; }
    public AntiAliasing getAntiAliasing() { return antiAliasing; }
    public void setAntiAliasing(AntiAliasing antiAliasing) { this.antiAliasing = antiAliasing; }
    public boolean isScreenSpaceRefractionEnabled() { return screenSpaceRefractionEnabled; }
    public void setScreenSpaceRefractionEnabled(boolean enabled) { this.screenSpaceRefractionEnabled = enabled; }
    public boolean isShadowingEnabled() { return shadowingEnabled; }
    public void setShadowingEnabled(boolean enabled) { this.shadowingEnabled = enabled; }
    public ColorGrading getColorGrading() { return colorGrading; }
    public void setColorGrading(ColorGrading colorGrading) { this.colorGrading = colorGrading; }
    public Camera getCamera() { return camera; }
    public void setCamera(Camera camera) { this.camera = camera; }
    public Scene getScene() { return scene; }
    public void setScene(Scene scene) { this.scene = scene; }
    public Viewport getViewport() { return viewport; }
    /**
     * A null viewport is stored as given. Filament's View reads its fields at once, so passing
     * null there throws NullPointerException.
     */
    public void setViewport(Viewport viewport) { this.viewport = viewport; }
}
