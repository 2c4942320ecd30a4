package fitness.online.app.activity.introduction

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.chat.service.util.DefaultNetworkService
import fitness.online.app.databinding.FragmentIntroductionPageBinding
import fitness.online.app.util.CdnUrlBuilder
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.media.ExoPlayerCacheFactory
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject

/**
 * An introduction page that plays its video with players of its own, without the shared view
 * model of [IntroductionPageWeakFragment]: a cover shows a muted preview of the video in a loop
 * with a skip button; skipping it releases the preview and plays the video in the player layout.
 * Its arguments are [IntroductionPageFragmentArgs].
 */
@AndroidEntryPoint
class IntroductionPageFragment : Hilt_IntroductionPageFragment() {

    @Inject
    lateinit var defaultNetworkService: DefaultNetworkService

    val binding by FragmentViewBindingPropertyDelegate(this, FragmentIntroductionPageBinding::class)

    private lateinit var args: IntroductionPageFragmentArgs

    /** The cover's preview; null once the cover is skipped. */
    var player: ExoPlayer? = null
        private set

    /** Plays the page's video in the player layout, prepared behind the cover. */
    var videoPlayer: ExoPlayer? = null
        private set

    private var coverView: PlayerView? = null
    private var videoView: PlayerView? = null

    val skipView: View
        get() = binding.skipButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = IntroductionPageFragmentArgs.fromBundle(arguments)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            titleText.text = args.text
            subtitleText.text = args.disclaimer
            progressBar.visibility = View.GONE

            val cover = PlayerView(root.context).apply { useController = false }
            coverVideoContainer.addView(
                cover,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
            )
            coverView = cover
            videoView = inflateVideoView()

            playerLayout.visibility = View.GONE
            coverLayout.visibility = View.VISIBLE
        }

        player = createPlayer().also { preview ->
            preview.volume = 0f
            preview.repeatMode = Player.REPEAT_MODE_ONE
            preview.playWhenReady = true
            coverView?.player = preview
        }
        videoPlayer = createPlayer().also { video ->
            video.playWhenReady = false
            videoView?.player = video
        }
        skipView.setOnClickListener { skipCover() }
    }

    /**
     * Shows the player layout in place of the cover and starts the video once the layout has
     * been laid out.
     */
    private fun skipCover() {
        binding.playerLayout.visibility = View.VISIBLE
        binding.coverLayout.visibility = View.GONE
        skipView.setOnClickListener(null)
        player?.let { releasePlayer(it) }
        binding.root.post { startVideo() }
    }

    /**
     * Plays the video, and pauses it again when the page is no longer resumed by the time this
     * runs.
     */
    private fun startVideo() {
        videoPlayer?.play()
        if (!isResumed) {
            videoPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        player?.play()
        if (binding.playerLayout.visibility == View.VISIBLE) {
            videoPlayer?.play()
        }
    }

    override fun onPause() {
        player?.pause()
        videoPlayer?.pause()
        super.onPause()
    }

    override fun onDestroyView() {
        player?.let { releasePlayer(it) }
        videoPlayer?.let { releasePlayer(it) }
        coverView = null
        videoView = null
        super.onDestroyView()
    }

    /**
     * Detaches [player] from its view and releases it; the fragment drops its reference to it.
     */
    fun releasePlayer(player: ExoPlayer) {
        if (player === this.player) {
            coverView?.player = null
            this.player = null
        }
        if (player === videoPlayer) {
            videoView?.player = null
            videoPlayer = null
        }
        player.release()
    }

    /**
     * A player of the page's video (its dark variant in dark mode), read through the shared video
     * cache.
     */
    private fun createPlayer(): ExoPlayer {
        val url = CdnUrlBuilder.getThemedUrl(args.serverVideoUrl, DarkModeController.isDarkModeEnabled())
        val source = ProgressiveMediaSource.Factory(ExoPlayerCacheFactory.cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(url))
        return ExoPlayer.Builder(requireContext()).build().apply {
            setMediaSource(source)
            prepare()
        }
    }
}
