// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import androidx.media3.common.C;

/** What an export produced; sizes stay C.LENGTH_UNSET and the duration C.TIME_UNSET when no video was written. */
public final class ExportResult {
    public final int width;
    public final int height;
    public final long durationMs;

    ExportResult(int width, int height, long durationMs) {
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
    }

    static ExportResult unset() {
        return new ExportResult(C.LENGTH_UNSET, C.LENGTH_UNSET, C.TIME_UNSET);
    }
}
