package videoplayer;

import android.view.View;

import androidx.media3.common.Player;

import fitness.online.app.activity.video.HlsPlayerView;

/**
 * One listener class serves several player controls, and type picks the control.
 */
public final class HlsPlayerClickListener implements View.OnClickListener {
    // Selects which click action runs
    public final int type;
    public final HlsPlayerView playerView;

    public HlsPlayerClickListener(HlsPlayerView hlsPlayerView, int i) {
        this.type = i;
        this.playerView = hlsPlayerView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            // Types 0 and 1 both open the quality list.
            case 0:
                HlsPlayerView hlsPlayerView = this.playerView;
                hlsPlayerView.showQualityList();
                return;
            case 1:
                HlsPlayerView hlsPlayerView2 = this.playerView;
                hlsPlayerView2.showQualityList();
                return;
            case 2:
                HlsPlayerView hlsPlayerView3 = this.playerView;
                // With no player attached the click does nothing. The seek step is the player's
                // own configured increment.
                Player player = hlsPlayerView3.exoPlayer;
                if (player != null) {
                    player.seekForward();
                    return;
                }
                return;
            case 3:
                HlsPlayerView hlsPlayerView4 = this.playerView;
                Player player2 = hlsPlayerView4.exoPlayer;
                if (player2 != null) {
                    player2.seekBack();
                    return;
                }
                return;
            // Type 4 closes the quality list.
            case 4:
                this.playerView.hideQualityList();
                return;
            case 5:
                HlsPlayerView hlsPlayerView5 = this.playerView;
                // The listener is optional. Without one the click is ignored, and types 5 and
                // above behave the same.
                HlsPlayerView.HlsPlayerListener hlsPlayerListener = hlsPlayerView5.listener;
                if (hlsPlayerListener != null) {
                    hlsPlayerListener.onPlayerAction();
                    return;
                }
                return;
            default:
                HlsPlayerView hlsPlayerView6 = this.playerView;
                HlsPlayerView.HlsPlayerListener hlsPlayerListener2 = hlsPlayerView6.listener;
                if (hlsPlayerListener2 != null) {
                    hlsPlayerListener2.onPlayerAction();
                    return;
                }
                return;
        }
    }
}
