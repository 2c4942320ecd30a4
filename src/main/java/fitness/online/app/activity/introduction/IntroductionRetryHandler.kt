/*
 * Recovers intro video playback after HTTP data source errors by waiting for validated internet,
 * then rebuilding the playlist and seeking back to the item that failed. handlePlaybackError
 * reports retry or failure through onRetryStateChanged and keeps at most one pending retry job.
 */
package fitness.online.app.activity.introduction

import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.exoplayer.ExoPlayer
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.extensions.coRunCatching
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import timber.log.Timber

@UnstableApi
class IntroductionRetryHandler(
    private val exoPlayer: ExoPlayer,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val scope: CoroutineScope,
    internal val onRetryStateChanged: (isRetrying: Boolean, isFailed: Boolean) -> Unit,
    internal val reinitializePlaylist: () -> Unit
) {
    internal var retryJob: Job? = null
    /**
     * Counts retries that finished; it is never reset here, so after three of them every later
     * HTTP error reports failure.
     */
    internal var retryCount = 0

    fun handlePlaybackError(cause: Throwable?) {
        // Other errors leave state untouched and fire no callback.
        if (cause !is HttpDataSourceException) {
            return
        }
        if (retryCount >= 3) {
            retryJob?.cancel()
            onRetryStateChanged(false, true)
            return
        }
        retryJob?.cancel()
        // Read before reinitializePlaylist can change the player's index; a negative value skips
        // the seek.
        val savedIndex = exoPlayer.currentMediaItemIndex

        onRetryStateChanged(true, false)
        retryJob = scope.launch(Dispatchers.Default) {
            // Wait until the connection is validated before retrying
            coRunCatching {
                networkConnectionObserver.observeInternetValidated().filter { it }.first()
            }
            // Player calls run on the main thread.
            withContext(Dispatchers.Main.immediate) {
                Timber.i(
                    "Connectivity restored, retrying video at index=%d",
                    savedIndex
                )
                reinitializePlaylist()
                if (savedIndex >= 0) {
                    exoPlayer.seekTo(savedIndex, 0)
                }
            }
            // A job cancelled while waiting never reaches this line, so it is not counted.
            retryCount++
        }
    }

    companion object {
    }
}
