/*
 * Hands back a component stored at construction, cast to the media3 type that componentId selects,
 * through Guava's Supplier. For ids without a case it returns the current value of a held
 * AtomicBoolean instead.
 */
package media.player.factories;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.transformer.v_2;

import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicBoolean;

// Returns the held component as the type selected by componentId.
public final class PlayerComponentAccessor implements Supplier {
    public final int componentId;
    public final Object component;

    public PlayerComponentAccessor(Object component, int componentId) {
        this.componentId = componentId;
        this.component = component;
    }

    /**
     * Ids 0 to 5 return the same stored object on every call. The cast throws ClassCastException
     * when that object is not of the selected type.
     */
    @Override
    public final Object get() {
        Object component = this.component;
        switch (this.componentId) {
            case 0:
                return (DefaultLoadControl) component;
            case 1:
                return (v_2) component;
            case 2:
                return (DefaultMediaSourceFactory) component;
            case 3:
                return (TrackSelector) component;
            case 4:
                return (MediaSource.Factory) component;
            case 5:
                return (RenderersFactory) component;
            // Any other id reads the flag at call time and returns it boxed, so later changes to
            // it show in later calls.
            default:
                return ((AtomicBoolean) component).get();
        }
    }
}
