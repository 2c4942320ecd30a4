/*
 * RxJava consumer for the cached exercise video lookup. Index 0 serves as the success callback and
 * plays the received Uri on the view. Any other index serves as the error callback: it logs the
 * Throwable and then lets the view handle the failure.
 */
package app.ui.exercise;

import android.net.Uri;

import fitness.online.app.view.ExerciseVideoView;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ExerciseVideoConsumer implements Consumer {

    public final int index;
    public final ExerciseVideoView view;

    public ExerciseVideoConsumer(ExerciseVideoView view, int i) {
        this.index = i;
        this.view = view;
    }

    @Override
    public final void accept(Object obj) {
        int i = index;
        ExerciseVideoView v = view;
        switch (i) {
            case 0: {
                Uri uri = (Uri) obj;
                int marker = ExerciseVideoView.$stable;
                // The second argument is true on every success.
                v.playVideo(uri, true);
                return;
            }
            default: {
                Throwable th = (Throwable) obj;
                int marker = ExerciseVideoView.$stable;
                v.getClass();
                // Logged at error level with no format arguments, before the view's error handling
                // runs.
                Timber.e(th, "Error on getting ExerciseCachedUri", new Object[0]);
                v.handleVideoError();
            }
        }
    }
}
