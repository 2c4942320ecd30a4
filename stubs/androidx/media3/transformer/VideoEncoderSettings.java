// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

/** Requested video encoder settings; NO_VALUE leaves the encoder default. */
public final class VideoEncoderSettings {
    public static final int NO_VALUE = -1;
    public static final float DEFAULT_I_FRAME_INTERVAL_SECONDS = 1.0f;

    public static final VideoEncoderSettings DEFAULT = new Builder().build();

    public final int bitrate;
    public final int profile;
    public final int level;
    public final float iFrameIntervalSeconds;
    public final boolean enableHighQualityTargeting;

    private VideoEncoderSettings(
        int bitrate, int profile, int level, float iFrameIntervalSeconds, boolean enableHighQualityTargeting) {
        this.bitrate = bitrate;
        this.profile = profile;
        this.level = level;
        this.iFrameIntervalSeconds = iFrameIntervalSeconds;
        this.enableHighQualityTargeting = enableHighQualityTargeting;
    }

    public static final class Builder {
        private int bitrate = NO_VALUE;
        private int profile = NO_VALUE;
        private int level = NO_VALUE;
        private float iFrameIntervalSeconds = DEFAULT_I_FRAME_INTERVAL_SECONDS;
        private boolean enableHighQualityTargeting;

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setEncodingProfileLevel(int encodingProfile, int encodingLevel) {
            this.profile = encodingProfile;
            this.level = encodingLevel;
            return this;
        }

        public Builder setiFrameIntervalSeconds(float iFrameIntervalSeconds) {
            this.iFrameIntervalSeconds = iFrameIntervalSeconds;
            return this;
        }

        public Builder experimentalSetEnableHighQualityTargeting(boolean enabled) {
            enableHighQualityTargeting = enabled;
            return this;
        }

        public VideoEncoderSettings build() {
            return new VideoEncoderSettings(bitrate, profile, level, iFrameIntervalSeconds, enableHighQualityTargeting);
        }
    }
}
