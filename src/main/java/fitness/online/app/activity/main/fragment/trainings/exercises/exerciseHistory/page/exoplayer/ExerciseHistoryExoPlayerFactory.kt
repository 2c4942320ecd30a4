/*
 * Builds looping ExoPlayer instances that read their media through ExerciseHistoryMediaDataSource.
 * Each item is played from its cached copy when the cache repository has one, and otherwise from
 * its original URI. The factory keeps every player it builds in a list so that release and
 * releaseAll can free them later. It records an active player only on low-end devices. Call
 * release or releaseAll once the players are no longer needed; a released player must not be used
 * again.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.exoplayer

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import fitness.online.app.feature.handbook.domain.HandbookMediaCacheRepository
import fitness.online.app.util.WeakDeviceHelper

@SuppressLint("UnsafeOptInUsageError")
internal class ExerciseHistoryExoPlayerFactory(
    @JvmField val context: Context,
    @JvmField val handbookMediaCacheRepository: HandbookMediaCacheRepository,
) {

    private val lowEndDevice = WeakDeviceHelper.isLowEndDevice()
    private var activePlayer: ExoPlayer? = null

    private var cacheEnabled = false

    private val players = mutableListOf<ExoPlayer>()

    fun createExoPlayer(): ExoPlayer {
        val player = ExoPlayer.Builder(
            context,
            DefaultRenderersFactory(context).apply {
                setEnableAudioFloatOutput(true)
            },
        )
            .setMediaSourceFactory(
                createCachedMediaSourceFactory(),
            ).build()
            .apply {
                // Repeating the whole playlist makes a single exercise clip loop without stopping.
                repeatMode = Player.REPEAT_MODE_ALL
            }

        // Adding the player to this list is what lets releaseAll find it later.
        players.add(player)
        return player
    }

    // Every media item gets its own data source that prefers the cached copy
    private fun createCachedMediaSourceFactory(): MediaSource.Factory =
        object : MediaSource.Factory {
            override fun createMediaSource(mediaItem: MediaItem): MediaSource =
                ProgressiveMediaSource.Factory(
                    DataSource.Factory {
                        ExerciseHistoryMediaDataSource(
                            context = context,
                            handbookMediaCacheRepository = handbookMediaCacheRepository,
                        )
                    },
                ).createMediaSource(mediaItem)

            // Both setters return the same factory unchanged, so the player builder's chained
            // calls keep working.
            override fun setDrmSessionManagerProvider(
                drmSessionManagerProvider: DrmSessionManagerProvider,
            ): MediaSource.Factory = this

            override fun setLoadErrorHandlingPolicy(
                loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
            ): MediaSource.Factory = this

            // Only CONTENT_TYPE_OTHER is declared, which matches the progressive, non-adaptive
            // sources this factory creates.
            override fun getSupportedTypes(): IntArray = intArrayOf(C.CONTENT_TYPE_OTHER)
        }

    fun release(exoPlayer: ExoPlayer) {
        // The player is released before it is removed from the list, and activePlayer is cleared
        // so it does not keep pointing at a released player.
        exoPlayer.release()
        players.remove(exoPlayer)
        if (activePlayer == exoPlayer) {
            activePlayer = null
        }
    }

    /** Releases every player this factory created, e.g. when their screen goes away. */
    fun releaseAll() {
        // The copy made by toList is needed because release removes items from players while the
        // loop runs, and looping over the live list would throw ConcurrentModificationException.
        players.toList().forEach(::release)
    }

    fun setActivePlayer(exoPlayer: ExoPlayer) {
        // On devices that are not low-end this call does nothing and activePlayer stays null.
        if (lowEndDevice) {
            activePlayer = exoPlayer
        }
    }
}
