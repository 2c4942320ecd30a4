// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import android.content.Context;

/** Holds the decoder options; this build has no decoders to create. */
public final class DefaultDecoderFactory {
    private final Context context;
    private final boolean enableDecoderFallback;

    private DefaultDecoderFactory(Context context, boolean enableDecoderFallback) {
        this.context = context;
        this.enableDecoderFallback = enableDecoderFallback;
    }

    public static final class Builder {
        private final Context context;
        private boolean enableDecoderFallback;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setEnableDecoderFallback(boolean enableDecoderFallback) {
            this.enableDecoderFallback = enableDecoderFallback;
            return this;
        }

        public DefaultDecoderFactory build() {
            return new DefaultDecoderFactory(context, enableDecoderFallback);
        }
    }
}
