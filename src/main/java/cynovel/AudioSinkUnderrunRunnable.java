/*
 * Runnable that forwards three captured values in one call to method o of the dispatcher's b
 * field.
 */
package cynovel;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioSinkUnderrunRunnable implements Runnable {
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final int bufferDurationMs;
    public final long bufferSize;
    public final long elapsedMs;

    public AudioSinkUnderrunRunnable(AudioRendererEventListener.EventDispatcher dispatcher, int bufferDurationMs, long bufferSize, long elapsedMs) {
        this.dispatcher = dispatcher;
        this.bufferDurationMs = bufferDurationMs;
        this.bufferSize = bufferSize;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        // The argument order differs from the constructor: bufferSize comes first, then
        // bufferDurationMs, then elapsedMs.
        Util.castNonNull(dispatcher.b).o(bufferSize, bufferDurationMs, elapsedMs);
    }
}
