/*
 * Forwards each MediaPlayer video size change to the view's method b, passing the new width and
 * height unchanged.
 */
package video.player;

import android.media.MediaPlayer;

import com.yqritc.scalablevideoview.ScalableVideoView;

public final class VideoSizeChangeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final ScalableVideoView view;

    public VideoSizeChangeListener(ScalableVideoView scalableVideoView) {
        this.view = scalableVideoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        this.view.b(width, height);
    }
}
