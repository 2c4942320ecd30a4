/*
 * Runnable that hands a DecoderCounters object to the dispatcher's b field, calling its method e
 * when kind is 0 and its method l for any other kind.
 */
package cynovel;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioDecoderCountersRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final DecoderCounters counters;

    public AudioDecoderCountersRunnable(AudioRendererEventListener.EventDispatcher dispatcher, DecoderCounters counters, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.counters = counters;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Util.castNonNull(this.dispatcher.b).e(this.counters);
                break;
            }
            default: {
                DecoderCounters counters2 = this.counters;
                // Entering and leaving the counters' monitor makes visible any writes that other
                // threads made while holding that same lock, before l receives the object.
                synchronized (counters2) {
                    // Do nothing.
                }
                Util.castNonNull(this.dispatcher.b).l(counters2);
                break;
            }
        }
    }
}
