/*
 * Stores ScalableVideoView.State.IS_PREPARED in the ExerciseVideoView's field e when the
 * MediaPlayer finishes preparing, then notifies a VideoPreparedListener.
 */
package video.player;

import android.media.MediaPlayer;

import com.yqritc.scalablevideoview.ScalableVideoView;

import fitness.online.app.view.ExerciseVideoView;

import ah.VideoPreparedListener;

public final class PreparedStateListener implements MediaPlayer.OnPreparedListener {
    public final ExerciseVideoView view;
    public final VideoPreparedListener listener;

    public PreparedStateListener(ExerciseVideoView exerciseVideoView, VideoPreparedListener videoPreparedListener) {
        this.view = exerciseVideoView;
        this.listener = videoPreparedListener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The state is set first so it is in place before the listener runs; the listener is
        // called without a null check and must be non-null.
        this.view.e = ScalableVideoView.State.IS_PREPARED;
        this.listener.onPrepared(mediaPlayer);
    }
}
