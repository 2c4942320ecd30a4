// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/**
 * A rendering engine without a GPU behind it. It reports the feature level it was built for (the
 * basic level unless the builder asks for another) and can be destroyed once.
 */
public class Engine {
    public enum FeatureLevel {
        FEATURE_LEVEL_0,
        FEATURE_LEVEL_1,
        FEATURE_LEVEL_2,
        FEATURE_LEVEL_3,
    }

    private final FeatureLevel featureLevel;
    private boolean destroyed;

    private Engine(FeatureLevel featureLevel) {
        this.featureLevel = featureLevel;
    }

    public FeatureLevel getSupportedFeatureLevel() {
        return featureLevel;
    }

    public FeatureLevel getActiveFeatureLevel() {
        return featureLevel;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void destroy() {
        if (destroyed) {
            throw new IllegalStateException("Engine already destroyed");
        }
        destroyed = true;
    }

    private final RenderableManager renderableManager = new RenderableManager();

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }

    public View createView() {
        return new View();
    }

    public Renderer createRenderer() {
        return new Renderer();
    }

    public Scene createScene() {
        return new Scene();
    }

    public Camera createCamera(int entity) {
        return new Camera();
    }

    public void destroyView(View view) {
    }

    public void destroyRenderer(Renderer renderer) {
    }

    public void destroyScene(Scene scene) {
    }

    public void destroyIndirectLight(IndirectLight indirectLight) {
    }

    public void destroyMaterial(Material material) {
    }

    public void destroyMaterialInstance(MaterialInstance materialInstance) {
    }

    public void destroyTexture(Texture texture) {
    }

    public static class Builder {
        private FeatureLevel featureLevel = FeatureLevel.FEATURE_LEVEL_1;

        public Builder featureLevel(FeatureLevel level) {
            featureLevel = level;
            return this;
        }

        public Engine build() {
            return new Engine(featureLevel);
        }
    }
}
