// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament;

/** Keeps its skybox and indirect light. */
public class Scene {
    private Skybox skybox;
    private IndirectLight indirectLight;

    Scene() {
    }

    public Skybox getSkybox() { return skybox; }
    public void setSkybox(Skybox skybox) { this.skybox = skybox; }
    public IndirectLight getIndirectLight() { return indirectLight; }
    public void setIndirectLight(IndirectLight indirectLight) { this.indirectLight = indirectLight; }
}
