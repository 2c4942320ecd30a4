/*
 * Builds an HlsPlayerView in code and takes the URL from a parcelled HlsVideoDataInput, or else
 * from a plain URL extra; if neither is present it closes at once. The player is detached on pause
 * and attached on resume, and released only when the activity is finishing. The player's action
 * callback closes the screen with a slide-down transition.
 */
package fitness.online.app.activity.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.media3.common.util.UnstableApi
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.util.overrideHideToBottomTransition

/**
 * Full-screen video player. Plays an HLS stream ([getHlsVideoIntent]) or a handbook exercise
 * video by URL ([getOpenIntent]); the player's full-screen button closes it.
 */
@UnstableApi
@AndroidEntryPoint
class VideoActivity : Hilt_VideoActivity(), HlsPlayerView.HlsPlayerListener {

    private lateinit var playerView: HlsPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = HlsPlayerView(this)
        setContentView(playerView)
        playerView.setListener(this)
        val hlsInput = IntentCompat.getParcelableExtra(intent, EXTRA_HLS_INPUT, HlsVideoDataInput::class.java)
        // The HLS input wins when both extras are set; its full-screen icon is used too, otherwise
        // the exit icon below.
        val url = hlsInput?.url ?: intent.getStringExtra(EXTRA_URL)
        if (url == null) {
            finish()
            return
        }
        // A missing title leaves the activity's default title.
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        playerView.setVideoUrl(url, true, hlsInput?.fullScreenIconRes ?: R.drawable.ic_player_fullscreen_exit)
        playerView.showPlayer()
    }

    override fun onPlayerAction() {
        overrideHideToBottomTransition()
        finish()
    }

    override fun onPause() {
        super.onPause()
        if (!::playerView.isInitialized) return
        playerView.detachPlayer()
        // The player goes back to the shared cache once the activity is closing.
        if (isFinishing) playerView.release()
    }

    override fun onResume() {
        super.onResume()
        // Re-attaches the player that onPause detached.
        if (::playerView.isInitialized) playerView.attachPlayer()
    }

    companion object {
        private const val EXTRA_HLS_INPUT = "hls_input"
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun getHlsVideoIntent(activity: Activity, input: HlsVideoDataInput): Intent =
            Intent(activity, VideoActivity::class.java).putExtra(EXTRA_HLS_INPUT, input)

        /**
         * title may be null; it then reads back as null and the title is left unchanged.
         */
        @JvmStatic
        fun getOpenIntent(activity: Activity, url: String, title: String?): Intent =
            Intent(activity, VideoActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }
}
