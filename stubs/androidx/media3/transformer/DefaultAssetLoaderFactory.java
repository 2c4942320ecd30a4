// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import android.content.Context;
import androidx.media3.common.util.Clock;

/** How input media is read and decoded; only holds what it was given. */
public final class DefaultAssetLoaderFactory {
    private final Context context;
    private final DefaultDecoderFactory decoderFactory;
    private final Clock clock;

    public DefaultAssetLoaderFactory(Context context, DefaultDecoderFactory decoderFactory, Clock clock) {
        this.context = context.getApplicationContext();
        this.decoderFactory = decoderFactory;
        this.clock = clock;
    }
}
