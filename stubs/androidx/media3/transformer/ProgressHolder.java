// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

/** Filled by Transformer.getProgress with a percentage (0-100) when one is available. */
public final class ProgressHolder {
    public int progress;
}
