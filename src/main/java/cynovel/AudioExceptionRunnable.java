/*
 * Runnable that passes one captured Exception to the dispatcher's b field, calling method s when
 * kind is 0 and method g otherwise. The exception and kind are fixed at construction, so every run
 * repeats the same call with the same exception.
 */
package cynovel;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioExceptionRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final Exception exception;

    public AudioExceptionRunnable(AudioRendererEventListener.EventDispatcher dispatcher, Exception exception, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.exception = exception;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Util.castNonNull(dispatcher.b).s(exception);
                break;
            }
            default: {
                Util.castNonNull(dispatcher.b).g(exception);
                break;
            }
        }
    }
}
