/*
 * One click listener class serves several controls of HlsPlayerView, and type chooses the action.
 * Types 0 and 1 show the quality list and type 4 hides it. Types 2 and 3 seek the player forward
 * and back. Type 5 and every higher type notify the view's listener. Each case reads the view's
 * fields at click time, so players or listeners set later are still found.
 */
package videoplayer;

import android.view.View;

import androidx.media3.common.Player;

import fitness.online.app.activity.video.HlsPlayerView;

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
            case 0:
                HlsPlayerView hlsPlayerView = this.playerView;
                hlsPlayerView.showQualityList();
                return;
            case 1:
                this.playerView.showQualityList();
                return;
            case 2:
                // exoPlayer is read on each click; while it is null the click does nothing.
                Player player = this.playerView.exoPlayer;
                if (player != null) {
                    // Media3's seekForward and seekBack move by the player's configured seek
                    // increments, not a fixed amount set here.
                    player.seekForward();
                    return;
                }
                return;
            case 3:
                Player player2 = this.playerView.exoPlayer;
                if (player2 != null) {
                    player2.seekBack();
                    return;
                }
                return;
            case 4:
                this.playerView.hideQualityList();
                return;
            case 5:
                // The listener is optional; without one the click is ignored.
                HlsPlayerView.HlsPlayerListener hlsPlayerListener = this.playerView.listener;
                if (hlsPlayerListener != null) {
                    hlsPlayerListener.onPlayerAction();
                    return;
                }
                return;
            // Behaves exactly like type 5.
            default:
                HlsPlayerView.HlsPlayerListener hlsPlayerListener2 = this.playerView.listener;
                if (hlsPlayerListener2 != null) {
                    hlsPlayerListener2.onPlayerAction();
                    return;
                }
                return;
        }
    }
}
