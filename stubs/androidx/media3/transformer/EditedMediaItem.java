// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import androidx.media3.common.MediaItem;

/** A media item together with the effects to apply to it. */
public final class EditedMediaItem {
    public final MediaItem mediaItem;
    public final Effects effects;
    public final boolean removeAudio;

    private EditedMediaItem(MediaItem mediaItem, Effects effects, boolean removeAudio) {
        this.mediaItem = mediaItem;
        this.effects = effects;
        this.removeAudio = removeAudio;
    }

    public static final class Builder {
        private final MediaItem mediaItem;
        private Effects effects = Effects.EMPTY;
        private boolean removeAudio;

        public Builder(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
        }

        public Builder setEffects(Effects effects) {
            this.effects = effects;
            return this;
        }

        public Builder setRemoveAudio(boolean removeAudio) {
            this.removeAudio = removeAudio;
            return this;
        }

        public EditedMediaItem build() {
            return new EditedMediaItem(mediaItem, effects, removeAudio);
        }
    }
}
