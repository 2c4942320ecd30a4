/*
 * Runnable that passes one captured AudioSink.AudioTrackConfig to the dispatcher's b field,
 * calling its d method for kind 0 and its b method for any other kind.
 */
package cynovel;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioSinkConfigRunnable implements Runnable {
    public final int kind;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioSinkConfigRunnable(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig config, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public final void run() {
        // kind is read on every run, so reusing an instance repeats the same target method with
        // the same config.
        switch (this.kind) {
            case 0: {
                Util.castNonNull(this.dispatcher.b).d(this.config);
                break;
            }
            default: {
                Util.castNonNull(this.dispatcher.b).b(this.config);
                break;
            }
        }
    }
}
