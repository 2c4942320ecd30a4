// Stand-in for Filament (com.google.android.filament, native renderer, not served on Maven Central): only what the app calls; draws nothing.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import java.util.List;

/**
 * A loaded glTF asset: its nodes (read from the file's JSON chunk) as entities, and the
 * instances made of it.
 */
public class FilamentAsset {
    /** One glTF node: its entity, name, whether it has a mesh, its local bounds if so, and its translation. */
    public static class NodeInfo {
        public final int entity;
        public final String name;
        public final boolean hasMesh;
        public final float[] min;
        public final float[] max;
        public final float[] translation;

        public NodeInfo(int entity, String name, boolean hasMesh, float[] min, float[] max, float[] translation) {
            this.entity = entity;
            this.name = name;
            this.hasMesh = hasMesh;
            this.min = min;
            this.max = max;
            this.translation = translation;
        }
    }

    private final Engine engine;
    private final List<NodeInfo> nodes;
    private final float[] boundsMin;
    private final float[] boundsMax;
    private boolean released;

    public FilamentAsset(Engine engine, List<NodeInfo> nodes, float[] boundsMin, float[] boundsMax) {
        this.engine = engine;
        this.nodes = nodes;
        this.boundsMin = boundsMin;
        this.boundsMax = boundsMax;
    }

    public Engine getEngine() { return engine; }
    public List<NodeInfo> getNodes() { return nodes; }
    public float[] getBoundsMin() { return boundsMin; }
    public float[] getBoundsMax() { return boundsMax; }
    public boolean isReleased() { return released; }
    public void release() { released = true; }
}
