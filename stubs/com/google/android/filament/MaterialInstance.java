// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** An instance of a {@link Material}; parameters are accepted and nothing is drawn with them. */
public class MaterialInstance {
    private final Material material;

    MaterialInstance(Material material) {
        this.material = material;
    }

    public Material getMaterial() {
        return material;
    }

    public void setParameter(String name, Texture texture, TextureSampler sampler) {
    }

    public void setParameter(String name, float x) {
    }
}
