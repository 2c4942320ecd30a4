/*
 * Logs each MediaPlayer error for an exercise video at info level and always reports the error as
 * handled.
 */
package app.ui.exercise;

import android.media.MediaPlayer;

import fitness.online.app.view.ExerciseVideoView;

import timber.log.Timber;

public final class VideoPlayerErrorLogger implements MediaPlayer.OnErrorListener {

    public final ExerciseVideoView fragment;

    public VideoPlayerErrorLogger(ExerciseVideoView exerciseVideoView) {
        this.fragment = exerciseVideoView;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        int marker = ExerciseVideoView.$stable;
        ExerciseVideoView videoView = fragment;
        videoView.getClass();
        // The message embeds the source and both codes, for example what=1 extra=-1004 gives
        // "Media player error for (<source>) what=1 extra=-1004"; the exception only carries the
        // message to the log and is not thrown.
        Timber.i(
            new IllegalStateException("Media player error for (" + videoView.getVideoSource() + ") what=" + i + " extra=" + i2),
            "Error from MediaPlayer received"
        );
        // Returning true keeps MediaPlayer from calling its completion listener.
        return true;
    }
}
