// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import java.util.Collections;
import java.util.List;

/** The items of one export, in order. */
public final class Composition {
    public final List<EditedMediaItem> items;

    Composition(List<EditedMediaItem> items) {
        this.items = Collections.unmodifiableList(items);
    }
}
