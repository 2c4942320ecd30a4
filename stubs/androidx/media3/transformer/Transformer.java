// Stand-in for Media3 Transformer 1.8.0 (androidx.media3:media3-transformer, not served on Maven Central): only what the app calls; encodes nothing.
package androidx.media3.transformer;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.C;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Exports media items to a file. This build carries no codecs, so an export copies the item's
 * encoded file as it is to the output (its effects, such as Crop and Presentation, are not
 * applied) and reports the copied video's size and duration as the media library reads them;
 * the listeners are told on the looper that called start, with onError when the item can't be
 * read or the output written. Progress stays unavailable.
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
            return new Transformer(context, new ArrayList<>(listeners));
        }
    }

    private final Context context;
    private final List<Listener> listeners;
    private Handler handler;
    private Runnable pendingEnd;
    private boolean started;

    private Transformer(Context context, List<Listener> listeners) {
        this.context = context;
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
        Uri source = editedMediaItem.mediaItem.localConfiguration.uri;
        pendingEnd = () -> {
            pendingEnd = null;
            started = false;
            ExportResult result;
            try (InputStream in = context.getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(outputPath)) {
                if (in == null) throw new IOException("Can't open " + source);
                in.transferTo(out);
                result = read(source);
            } catch (IOException | RuntimeException e) {
                ExportException error = new ExportException("Export of " + source + " failed", e, ExportException.ERROR_CODE_IO_UNSPECIFIED);
                for (Listener listener : listeners) listener.onError(composition, ExportResult.unset(), error);
                return;
            }
            for (Listener listener : listeners) listener.onCompleted(composition, result);
        };
        handler.post(pendingEnd);
    }

    /** The size and duration of the video at uri as the media library reads them; unset where it reads none. */
    private ExportResult read(Uri uri) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return new ExportResult(
                width == null ? C.LENGTH_UNSET : Integer.parseInt(width),
                height == null ? C.LENGTH_UNSET : Integer.parseInt(height),
                duration == null ? C.TIME_UNSET : Long.parseLong(duration));
        } catch (IllegalArgumentException e) {
            return ExportResult.unset();
        } finally {
            retriever.release();
        }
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
