/*
 * Plays one muted, looping channel video at a time through a pooled ExoPlayer and exposes its
 * state to Compose. requestPlay resets the previous entry, records the target, picks a buffer
 * length from whether the start of the file is cached, and hands a new ExoPlayerEntry to
 * ExoPlayerPool. The entry's listener loads the video into the player it receives, publishes it
 * and starts a ticker for the remaining time. Player, loading flag, remaining time and active
 * message id live in snapshot state, so readers recompose when they change. reset and
 * onPlayerRelease clear that state, and the remembered composable also clears the active video
 * when it leaves composition.
 */
package fitness.online.app.chat.ui.channel.video

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import fitness.online.app.util.media.ExoPlayerCacheFactory
import fitness.online.app.viewpager.ExoPlayerEntry
import fitness.online.app.viewpager.ExoPlayerPool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ChannelVideoPlaybackController(
    private val scope: CoroutineScope,
) {
    /**
     * The video last requested; requestPlay compares against it to skip repeats, and only
     * onPlayerRelease or disposal clears it, not reset.
     */
    internal var activeVideo: ActiveChannelVideo? = null

    private var playerEntry: ExoPlayerEntry? = null

    /**
     * Read by onPlayerReady; once reset has cleared it, a late ready callback does nothing.
     */
    private var videoUri: Uri? = null

    private var tickerJob: Job? = null

    internal val activeMessageIdState = mutableStateOf<String?>(null)

    private val playerState = mutableStateOf<Player?>(null)

    private val isLoadingState = mutableStateOf(false)

    private val remainingMsState = mutableStateOf<Long?>(null)

    private val playerListener = object : ExoPlayerEntry.Listener {
        override fun onPlayerReady(player: ExoPlayer) {
            val uri = videoUri ?: return
            val mediaSource = DefaultMediaSourceFactory(ExoPlayerCacheFactory.cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri))

            // Stopping first drops whatever the player held before this entry received it.
            player.stop()
            player.setMediaSource(mediaSource)
            // Loops the clip silently and starts playing as soon as preparation finishes.
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.volume = 0f
            player.prepare()
            player.playWhenReady = true

            isLoadingState.value = false
            playerState.value = player
            // Cancelling the old ticker keeps a single loop writing remainingMsState.
            tickerJob?.cancel()
            // Refreshes the remaining playback time while the scope is active.
            tickerJob = scope.launch {
                while (isActive) {
                    val currentPlayer = this@ChannelVideoPlaybackController.player
                    if (currentPlayer != null) {
                        val duration = currentPlayer.duration
                        // A zero or negative duration (unknown) gives null; for example, duration
                        // 10000 ms at position 7600 gives 2400, and a position past the end clamps
                        // to 0.
                        val remaining = if (duration > 0L) {
                            (duration - currentPlayer.currentPosition).coerceAtLeast(0L)
                        } else {
                            null
                        }

                        remainingMsState.value = remaining
                    }
                    delay(300L)
                }
            }
        }

        override fun onPlayerRelease(player: ExoPlayer) {
            player.playWhenReady = false
            player.clearMediaItems()
            tickerJob?.cancel()
            tickerJob = null
            playerState.value = null
            isLoadingState.value = false
            remainingMsState.value = null
            activeVideo = null
            activeMessageIdState.value = null
        }

        override fun onBuffering() {
            isLoadingState.value = true
        }
    }

    val activeMessageId: String?
        get() = activeMessageIdState.value

    val player: Player?
        get() = playerState.value

    val remainingMs: Long?
        get() = remainingMsState.value

    val isLoading: Boolean
        get() = isLoadingState.value

    internal fun requestPlay(video: ActiveChannelVideo) {
        if (activeVideo == video) {
            return
        }

        reset()
        activeVideo = video
        activeMessageIdState.value = video.messageId
        videoUri = Uri.parse(video.videoUrl)

        // With the first 512 KiB already cached the entry gets a 1000 ms buffer value, otherwise
        // 5000 ms.
        val isCached = ExoPlayerCacheFactory.isCachedFromStart(
            url = video.videoUrl,
            bytes = 512L * 1024,
        )

        val entry = ExoPlayerEntry(
            listener = playerListener,
            loadControlBufferMs = if (isCached) 1_000L else 5_000L,
        ).also { playerEntry = it }

        ExoPlayerPool.acquire(entry)
    }

    fun reset() {
        tickerJob?.cancel()
        tickerJob = null
        playerEntry?.let(ExoPlayerPool::release)
        playerEntry = null
        videoUri = null
        playerState.value = null
        isLoadingState.value = false
        remainingMsState.value = null
    }

    companion object
}

@Composable
fun rememberChannelVideoPlaybackController(): ChannelVideoPlaybackController {
    val scope = rememberCoroutineScope()
    val controller = remember {
        ChannelVideoPlaybackController(scope)
    }

    DisposableEffect(controller) {
        onDispose {
            controller.reset()
            // reset leaves the active video and message id alone, so disposal clears them here.
            controller.activeVideo = null
            controller.activeMessageIdState.value = null
        }
    }

    return controller
}
