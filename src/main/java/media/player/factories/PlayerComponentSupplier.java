/*
 * Creates media3 playback components from an Android Context on demand through Guava's Supplier,
 * with componentId choosing which one. Ids 1 to 4 build a new object per call, while the default
 * branch returns one bandwidth meter held in a static field.
 */
package media.player.factories;

import android.content.Context;

import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.google.common.base.Supplier;

public final class PlayerComponentSupplier implements Supplier {
    public final int componentId;
    public final Context context;

    public PlayerComponentSupplier(Context context, int componentId) {
        this.componentId = componentId;
        this.context = context;
    }

    @Override
    public final Object get() {
        int id = this.componentId;
        Context context = this.context;
        // Ids 2 and 3 produce the same setup, each a new DefaultMediaSourceFactory with a new
        // DefaultExtractorsFactory, so callers asking for either get separate instances.
        switch (id) {
            case 0:
                return AudioManagerCompat.getAudioManager(context);
            case 1:
                return new DefaultRenderersFactory(context);
            case 2:
                return new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
            case 3:
                return new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory());
            case 4:
                return new DefaultTrackSelector(context);
            // Every id without a case, for example 6 or -1, takes this branch.
            default:
                DefaultBandwidthMeter bandwidthMeter;
                // The bandwidth meter is shared and created only once.
                synchronized (DefaultBandwidthMeter.class) {
                    // The null check and the assignment sit under the same lock, so two threads
                    // arriving together cannot both build a meter through this code.
                    if (DefaultBandwidthMeter.singletonInstance == null) {
                        // No builder setters are called, so the meter gets the builder's default
                        // estimates, window weight, clock and reset flag for this context.
                        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context);
                        DefaultBandwidthMeter.singletonInstance = new DefaultBandwidthMeter(builder.context, builder.initialBitrateEstimates,
                                builder.slidingWindowMaxWeight, builder.clock, builder.resetOnNetworkTypeChange);
                    }
                    bandwidthMeter = DefaultBandwidthMeter.singletonInstance;
                }
                return bandwidthMeter;
        }
    }
}
