// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament.gltfio;

/** One instance of an asset. */
public class FilamentInstance {
    private final FilamentAsset asset;

    public FilamentInstance(FilamentAsset asset) {
        this.asset = asset;
    }

    public FilamentAsset getAsset() {
        return asset;
    }
}
