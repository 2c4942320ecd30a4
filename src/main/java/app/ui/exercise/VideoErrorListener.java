/*
 * MediaPlayer error callback for an exercise video view: it can run the view's own error handling
 * first and then defers to any error listener the view exposes.
 */
package app.ui.exercise;

import android.media.MediaPlayer;

import fitness.online.app.view.ExerciseVideoView;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {

    public final ExerciseVideoView view;
    /**
     * When false, handleVideoError is skipped and only the delegation below takes place.
     */
    public final boolean resetOnError;

    public VideoErrorListener(ExerciseVideoView view, boolean z) {
        this.view = view;
        this.resetOnError = z;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        boolean z = resetOnError;
        ExerciseVideoView view = this.view;
        if (z) {
            int marker = ExerciseVideoView.$stable;
            view.handleVideoError();
        }
        // When the view has a listener, that listener decides the return value; with none, true
        // tells MediaPlayer the error is handled, so its completion listener is not called.
        MediaPlayer.OnErrorListener errorListener = view.getOnErrorListener();
        if (errorListener != null) {
            return errorListener.onError(mediaPlayer, i, i2);
        }
        return true;
    }
}
