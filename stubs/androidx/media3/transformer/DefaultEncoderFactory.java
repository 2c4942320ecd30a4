// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import android.content.Context;

/** Holds the requested encoder settings; this build has no encoders to create. */
public final class DefaultEncoderFactory {
    private final Context context;
    private final VideoEncoderSettings requestedVideoEncoderSettings;

    private DefaultEncoderFactory(Context context, VideoEncoderSettings settings) {
        this.context = context;
        this.requestedVideoEncoderSettings = settings;
    }

    public static final class Builder {
        private final Context context;
        private VideoEncoderSettings requestedVideoEncoderSettings = VideoEncoderSettings.DEFAULT;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setRequestedVideoEncoderSettings(VideoEncoderSettings settings) {
            requestedVideoEncoderSettings = settings;
            return this;
        }

        public DefaultEncoderFactory build() {
            return new DefaultEncoderFactory(context, requestedVideoEncoderSettings);
        }
    }
}
