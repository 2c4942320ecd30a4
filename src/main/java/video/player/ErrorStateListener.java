/*
 * Stores ScalableVideoView.State.ERROR in the view's field e when MediaPlayer reports an error,
 * then forwards the error to an optional listener.
 */
package video.player;

import android.media.MediaPlayer;

import com.yqritc.scalablevideoview.ScalableVideoView;

public final class ErrorStateListener implements MediaPlayer.OnErrorListener {
    public final ScalableVideoView view;
    public final MediaPlayer.OnErrorListener listener;

    public ErrorStateListener(ScalableVideoView scalableVideoView, MediaPlayer.OnErrorListener onErrorListener) {
        this.view = scalableVideoView;
        this.listener = onErrorListener;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        ScalableVideoView scalableVideoView = this.view;
        scalableVideoView.e = ScalableVideoView.State.ERROR;
        MediaPlayer.OnErrorListener onErrorListener = this.listener;
        // With no listener the method returns true, which tells MediaPlayer the error was handled,
        // so it does not go on to call the completion listener; otherwise the listener's return
        // value decides.
        if (onErrorListener != null) {
            return onErrorListener.onError(mediaPlayer, what, extra);
        }
        return true;
    }
}
