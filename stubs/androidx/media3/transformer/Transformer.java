// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exports media items to a file. This build carries no codecs, so every started export fails:
 * the listeners get onError (on the looper that called start) with ENCODER_INIT_FAILED, and no
 * output file is written. Progress stays unavailable.
 */
public final class Transformer {
    public static final int PROGRESS_STATE_NOT_STARTED = 0;
    public static final int PROGRESS_STATE_WAITING_FOR_AVAILABILITY = 1;
    public static final int PROGRESS_STATE_AVAILABLE = 2;
    public static final int PROGRESS_STATE_UNAVAILABLE = 3;

    /** Told when an export ends. Both methods do nothing unless overridden. */
    public interface Listener {
        default void onCompleted(Composition composition, ExportResult exportResult) {
        }

        default void onError(Composition composition, ExportResult exportResult, ExportException exportException) {
        }
    }

    public static final class Builder {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();
        private DefaultEncoderFactory encoderFactory;
        private DefaultAssetLoaderFactory assetLoaderFactory;
        private String videoMimeType;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setEncoderFactory(DefaultEncoderFactory encoderFactory) {
            this.encoderFactory = encoderFactory;
            return this;
        }

        public Builder setAssetLoaderFactory(DefaultAssetLoaderFactory assetLoaderFactory) {
            this.assetLoaderFactory = assetLoaderFactory;
            return this;
        }

        public Builder setVideoMimeType(String videoMimeType) {
            this.videoMimeType = videoMimeType;
            return this;
        }

        public Builder addListener(Listener listener) {
            listeners.add(listener);
            return this;
        }

        public Transformer build() {
            return new Transformer(new ArrayList<>(listeners));
        }
    }

    private final List<Listener> listeners;
    private Handler handler;
    private Runnable pendingEnd;
    private boolean started;

    private Transformer(List<Listener> listeners) {
        this.listeners = listeners;
    }

    /** Starts an export of one item to outputPath. Must be called on a looper thread, once per export. */
    public void start(EditedMediaItem editedMediaItem, String outputPath) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Transformer.start must be called on a looper thread");
        }
        if (started) {
            throw new IllegalStateException("There is already an export in progress");
        }
        started = true;
        handler = new Handler(looper);
        Composition composition = new Composition(Collections.singletonList(editedMediaItem));
        ExportException error = new ExportException(
            "No video encoder is available for " + outputPath,
            null,
            ExportException.ERROR_CODE_ENCODER_INIT_FAILED
        );
        pendingEnd = () -> {
            pendingEnd = null;
            started = false;
            for (Listener listener : listeners) {
                listener.onError(composition, ExportResult.unset(), error);
            }
        };
        handler.post(pendingEnd);
    }

    /** Progress of the running export; never available here, so the holder is left as it is. */
    public int getProgress(ProgressHolder progressHolder) {
        return started ? PROGRESS_STATE_UNAVAILABLE : PROGRESS_STATE_NOT_STARTED;
    }

    /** Stops the running export; its listeners are not told. */
    public void cancel() {
        if (handler != null && pendingEnd != null) {
            handler.removeCallbacks(pendingEnd);
        }
        pendingEnd = null;
        started = false;
    }
}
