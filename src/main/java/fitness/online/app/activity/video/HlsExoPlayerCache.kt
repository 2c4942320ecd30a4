package fitness.online.app.activity.video

import androidx.collection.MutableScatterMap
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import fitness.online.app.App
import fitness.online.app.util.media.ExoPlayerCacheFactory

/**
 * Help class for caching HLS videos
 */
@UnstableApi
object HlsExoPlayerCache {

    /**
     * One shared player per url; every getAndIncrementAccess call must be balanced by one release
     * call for that url.
     */
    private val statesByUrl = MutableScatterMap<String, State>()

    /**
     * Creates and return [State] for the given [url] if needed and increments usage counter of [State].
     */
    fun getAndIncrementAccess(url: String): State {
        return run {
            // Reuse the cached player instead of building one that would never be released
            statesByUrl[url]?.let { return@run it.apply { access++ } }

            val context = App.appContext

            val renderersFactory = DefaultRenderersFactory(context).apply {
                // If the preferred decoder fails to initialise, a lower-priority decoder is tried
                // instead.
                setEnableDecoderFallback(true)
            }
            val trackSelector = DefaultTrackSelector(context).apply {
                // Playback stays on the highest bitrate the device supports instead of adapting.
                parameters = parameters.buildUpon()
                    .setForceHighestSupportedBitrate(true)
                    .build()
            }

            val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
                .setSeekBackIncrementMs(10_000L)
                .setSeekForwardIncrementMs(10_000L)
                .setTrackSelector(trackSelector)
                .build()

            // Segments are read through the shared cache data source, so replays can be served
            // from cache.
            val hlsMediaSource = HlsMediaSource.Factory(ExoPlayerCacheFactory.cacheDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(url))

            exoPlayer.apply {
                repeatMode = Player.REPEAT_MODE_OFF
                setMediaSource(hlsMediaSource)
                // New players start muted.
                volume = 0f
            }

            val state = State(
                url = url,
                access = 0,
                playWhenReady = true,
                exoPlayer = exoPlayer
            )

            (statesByUrl[url] ?: state).apply {
                // A new state starts at 0, so its first caller leaves access at 1.
                access++
            }
        }.also {
            // We should always resave state with incremented counter for the given url
            statesByUrl[url] = it
        }
    }

    /**
     * Decrements usage counter of [State] for the given [url]. If usage
     * counter is 0 then [ExoPlayer] for this url will be released.
     */
    fun release(url: String) {
        val state = statesByUrl[url] ?: return
        // Floored at 0. For example, access 2 becomes 1 and is kept, while access 1 releases the
        // player and drops the entry.
        val accessCounter = (state.access - 1).takeIf { it >= 0 } ?: 0
        if (accessCounter == 0) {
            state.exoPlayer.release()
            statesByUrl.remove(url)
        } else {
            state.access = accessCounter
            statesByUrl[url] = state
        }
    }

    data class State(
        val url: String,
        var access: Int = 0,
        var playWhenReady: Boolean = true,
        val exoPlayer: ExoPlayer
    )
}
