/*
 * Reacts to a MediaPlayer finishing preparation, with the int type choosing which object it acts
 * on. Type 0 treats the target as the handbook exercise overview fragment, starts playback and
 * marks the preview as loaded. Any other type treats the target as an ExerciseVideoView and either
 * forwards the event to the listener the view holds or starts the view's own MediaPlayer itself.
 */
package ah;

import android.media.MediaPlayer;

import com.yqritc.scalablevideoview.ScalableVideoView;

import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewFragment;
import fitness.online.app.view.ExerciseVideoView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    /**
     * Selects the branch in onPrepared and so fixes the class the target must be; a mismatched
     * pair fails with ClassCastException when preparation completes.
     */
    public final int type;

    public final Object target;

    public VideoPreparedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                HandbookExerciseOverviewFragment handbookExerciseOverviewFragment = (HandbookExerciseOverviewFragment) obj;
                mediaPlayer.start();
                handbookExerciseOverviewFragment.previewLoaded = true;
                return;
            default:
                ExerciseVideoView exerciseVideoView = (ExerciseVideoView) obj;
                MediaPlayer.OnPreparedListener onPreparedListener = exerciseVideoView.preparedListener;
                // A listener set on the view takes over completely, so the fallback start below is
                // skipped whenever one is present.
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mediaPlayer);
                    return;
                }
                MediaPlayer mediaPlayer2 = exerciseVideoView.c;
                // The view's MediaPlayer is started only if it exists, the view's e state equals
                // IS_PREPARED and it is not already playing, so start is never called on a player
                // that is running.
                if (mediaPlayer2 != null && exerciseVideoView.e == ScalableVideoView.State.IS_PREPARED && !mediaPlayer2.isPlaying()) {
                    exerciseVideoView.c.start();
                    return;
                }
                return;
        }
    }
}
