/*
 * Dispatches one deferred call when run: the case picked by type casts the stored receiver and
 * argument to the types it expects and hands the argument to one callback. The tag and both
 * objects are fixed at construction and never checked until run, so a wrong pairing fails with
 * ClassCastException only at that point. The cases cover an edit-price view item update, five
 * media metrics reports, an audio decoder release notice, and success or failure callbacks of
 * media processing listeners.
 */
package app.zentelor.result;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentContract;
import fitness.online.app.recycler.item.service.EditServiceItem;
import fitness.online.app.util.AddMediaHelper;
import fitness.online.app.util.AddMediaHelper$processPaths$processTask$1;
import fitness.online.app.util.CameraHelper;

import java.io.File;

public final class DispatchRunnable implements Runnable {
    // Selects which dispatch runs
    public final int type;
    public final Object receiver;
    public final Object argument;

    /**
     * Stores the values as given, with no null or type checks; each case of run decides how
     * receiver and argument are read.
     */
    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts both fields on every run, so the same instance can be run more than once
        // and gives the same call each time.
        switch (this.type) {
            case 0:
                EditPricesFragmentContract.View zenteLorFragmentContract$View = (EditPricesFragmentContract.View) this.receiver;
                EditServiceItem editServiceItem = (EditServiceItem) this.argument;
                zenteLorFragmentContract$View.updateItem(editServiceItem);
                return;
            // Cases 1 to 5 each call a static MediaMetricsListener method that takes the listener
            // plus one event class; for example, type 2 with a NetworkEvent goes to c.
            case 1:
                MediaMetricsListener.d((MediaMetricsListener) this.receiver, (TrackChangeEvent) this.argument);
                return;
            case 2:
                MediaMetricsListener.c((MediaMetricsListener) this.receiver, (NetworkEvent) this.argument);
                return;
            case 3:
                MediaMetricsListener.a((MediaMetricsListener) this.receiver, (PlaybackErrorEvent) this.argument);
                return;
            case 4:
                MediaMetricsListener.b((MediaMetricsListener) this.receiver, (PlaybackMetrics) this.argument);
                return;
            case 5:
                MediaMetricsListener.e((MediaMetricsListener) this.receiver, (PlaybackStateEvent) this.argument);
                return;
            case 6:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.receiver;
                // Util.castNonNull returns its argument unchanged and only marks it non-null for
                // type checking, so a null listener still throws NullPointerException on this
                // call.
                Util.castNonNull(eventDispatcher.listener).onAudioDecoderReleased((String) this.argument);
                return;
            case 7:
                Throwable th = (Throwable) this.argument;
                int i = AddMediaHelper$processPaths$processTask$1.state;
                ((AddMediaHelper.ProcessListener) this.receiver).throwable(th);
                return;
            // Only the file's absolute path string reaches success, not the File itself.
            case 8:
                File file = (File) this.argument;
                Handler handler = CameraHelper.handler;
                ((CameraHelper.ProcessListener) this.receiver).success(file.getAbsolutePath());
                return;
            // Any type outside 0 to 8, negatives included, ends here and reports the argument as a
            // Throwable to a CameraHelper listener.
            default:
                Throwable th2 = (Throwable) this.argument;
                ((CameraHelper.ProcessListener) this.receiver).throwable(th2);
                return;
        }
    }
}
