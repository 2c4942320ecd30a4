/*
 * Runs one video page: it shows a thumbnail for the bound Uri and, while the page holds focus,
 * borrows a pooled ExoPlayer that loops the video. Playback state lives in three fields that move
 * together: playerEntry marks a held pool slot, playRequested marks that focus asked for playback,
 * and overlayHidden marks that the overlay has faded out. The pool drives the player through
 * listener callbacks: ready sets up the source and view, hidden fades the overlay, and release
 * restores the overlay. The volume state comes from the shared sound holder.
 */
package fitness.online.app.viewpager

import android.net.Uri
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.LoopingMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.feed.delegates.PostMediaVideoPagerDelegateItem
import fitness.online.app.databinding.PageVideoBinding
import fitness.online.app.recycler.PostAdapterItemFocusRequester
import fitness.online.app.util.media.ExoPlayerCacheFactory
import fitness.online.app.util.video.VideoThumbnailGenerator
import kotlinx.coroutines.CoroutineScope

class PostMediaVideoPagerDelegate(
    private val viewBinding: PageVideoBinding,
    private val soundHolder: PostMediaVideoPagerSoundHolder,
    private val videoThumbnailGenerator: VideoThumbnailGenerator,
    private val coroutineScope: CoroutineScope,
    private val onContainerSizeUpdate: (width: Int, height: Int) -> Unit,
) {

    private val overlayAnimation = PostVideoPagerOverlayAnimation()
    private val volumeAnimation = PostVideoPagerVolumeAnimation()

    /**
     * The Uri from the last bind. It stays null until the first bind, and play restarts from it.
     */
    private var videoUri: Uri? = null

    private var playerView: PlayerView? = null
    /**
     * Non-null from the moment a pool slot is requested until release. Callbacks that arrive after
     * it is cleared are ignored.
     */
    private var playerEntry: ExoPlayerEntry? = null

    private var playRequested = false

    private var overlayHidden = false

    fun bind(item: Uri) {
        val previousUri = videoUri
        // Binding A and then B counts as a change, but the first bind (previous is null) and a
        // rebind of the same Uri do not.
        val videoUriChanged = previousUri != null && previousUri != item
        if (videoUriChanged) {
            videoThumbnailGenerator.clearThumbnailForVideo(videoUri!!)
        }
        val tryStopVideo = videoUriChanged && playerEntry != null
        // Captured before release, because release resets the field to false. Without it, the
        // restart check below could never see a pending playback.
        val playRequested = playRequested
        if (tryStopVideo) {
            release()
        }
        videoUri = item
        // The thumbnail is redrawn unless a player is held and its video already shows through the
        // faded overlay. The final check compares against videoUri when it is invoked, so it
        // answers false once a later bind has replaced the Uri.
        if (playerEntry == null || !overlayHidden) {
            videoThumbnailGenerator.showVideoPreview(
                viewBinding.previewImage,
                item,
                coroutineScope,
                onContainerSizeUpdate,
            ) { it == videoUri }
            updateOverlay(false)
        }
        viewBinding.progressBar.visibility = View.GONE
        showVolumeIcon()
        applyVolume()
        // Restarts playback with the new Uri only if the old video was playing or requested. A
        // plain rebind of a page that was not playing stays idle.
        if (tryStopVideo && playRequested) {
            play(item)
        }
    }

    /**
     * Acquires a pooled player for [item] unless an entry is already held, and marks playback as
     * requested.
     */
    private fun play(item: Uri) {
        if (playerEntry == null) {
            val listener: ExoPlayerEntry.Listener = object : ExoPlayerEntry.Listener {
                override fun onPlayerReady(player: ExoPlayer) {
                    // The slot may have been released before the pool handed the player over. In
                    // that case nothing is set up.
                    if (playerEntry == null) return
                    val mediaItem = MediaItem.fromUri(item)
                    // This is the MediaSource representing the media to be played.
                    val videoSource = ProgressiveMediaSource.Factory(ExoPlayerCacheFactory.cacheDataSourceFactory)
                        .createMediaSource(mediaItem)
                    // Wraps the progressive source so the clip repeats on its own.
                    val loopingSource = LoopingMediaSource(videoSource)
                    overlayHidden = false
                    // The PlayerView is inflated from the stub once and reused on later plays.
                    // Detaching it from the window gives the player back to the pool.
                    val videoView = playerView ?: run {
                        val inflated = viewBinding.playerView.inflate() as PlayerView
                        inflated.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        inflated.useController = false
                        inflated.hideController()
                        inflated.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {}

                            override fun onViewDetachedFromWindow(v: View) {
                                release()
                            }
                        })
                        playerView = inflated
                        inflated
                    }
                    videoView.player = player
                    videoView.visibility = View.VISIBLE
                    // Stops whatever the pooled player was doing before, then installs this page's
                    // source.
                    player.stop()
                    player.setMediaSource(loopingSource)
                    player.prepare()
                    player.playWhenReady = true
                }

                override fun onPlayerRelease(exoPlayer: ExoPlayer) {
                    exoPlayer.apply {
                        // Clears this page's state so the next acquire starts fresh. The overlay
                        // then fades back in over the video.
                        removeMediaItem(0)
                        playWhenReady = false
                    }
                    playerView?.player = null
                    playerEntry = null
                    overlayHidden = false
                    this@PostMediaVideoPagerDelegate.playRequested = false
                    updateOverlay(isPlay = true)
                }

                override fun onHidden() {
                    // Fades the overlay at most once per acquired player; overlayHidden blocks
                    // repeats until release or the next ready.
                    if (playerEntry != null && !overlayHidden) {
                        overlayAnimation.animatorSet?.cancel()
                        overlayAnimation.animatorSet?.removeAllListeners()
                        overlayAnimation.animatorSet = null
                        playerView?.visibility = View.VISIBLE
                        overlayAnimation.startHideAnimation(viewBinding)
                        applyVolume()
                        overlayHidden = true
                    }
                }
            }
            val entry = ExoPlayerEntry(listener)
            playerEntry = entry
            ExoPlayerPool.acquire(entry)
        }
        this.playRequested = true
    }

    /**
     * Plays the bound video while [focusRequest] names [item] (its id as a string) and gives the
     * player back when focus moves to another item or to none.
     */
    fun requestFocus(item: PostMediaVideoPagerDelegateItem, focusRequest: PostAdapterItemFocusRequester.FocusRequest) {
        // Focus matches when the item id, as a string, equals the request's itemId. A repeat
        // request while playback is already requested does nothing.
        if (item.id.toString() == focusRequest.itemId) {
            if (!playRequested) videoUri?.let(::play)
        } else if (playerEntry != null) {
            release()
        }
    }

    fun release() {
        // Resets the flags without touching the overlay, so the caller decides what the page shows
        // next.
        playerEntry?.let(ExoPlayerPool::release)
        playerEntry = null
        overlayHidden = false
        playRequested = false
    }

    private fun updateOverlay(isPlay: Boolean) {
        overlayAnimation.animatorSet?.cancel()
        overlayAnimation.animatorSet?.removeAllListeners()
        overlayAnimation.animatorSet = null
        if (isPlay) {
            // The player view is hidden only after the overlay is fully shown. A cancelled show
            // leaves it as it is.
            overlayAnimation.startShowAnimation(viewBinding) {
                playerView?.visibility = View.GONE
            }
        } else {
            playerView?.visibility = View.GONE
            viewBinding.overlay.alpha = 1f
        }
    }

    private fun applyVolume() {
        playerEntry?.player?.run {
            // The shared flag gives full volume or silence, with nothing in between.
            volume = if (soundHolder.soundOn.get()) 1f else 0f
        }
    }

    private fun showVolumeIcon() {
        volumeAnimation.animatorSet?.cancel()
        volumeAnimation.animatorSet?.removeAllListeners()
        volumeAnimation.animatorSet = null
        // Fades the volume icon in, then schedules its delayed fade-out. The icon is set from the
        // flag at the time of the bind.
        volumeAnimation.startAnimation(
            viewBinding = viewBinding,
            onAnimationEnded = { volumeAnimation.startHideAnimation(viewBinding) }
        )
        viewBinding.volumeIcon.setImageResource(if (soundHolder.soundOn.get()) R.drawable.ic_volume_on else R.drawable.ic_volume_off)
    }
}
