/*
 * Plays one intro video per page through a single shared ExoPlayer and publishes visibility flags
 * for the page screen. Video URLs come from the saved pages' arguments in page order, so a page
 * index is also its playlist index. The private player state holds the selected index, whether the
 * screen is resumed, whether the player is prepared and which pages have shown a frame; player
 * callbacks, the retry handler and the screen's calls update it together with the public UI state.
 * initializePlaylist does nothing while its flag is set, so every rebuild clears the flag first.
 */
package fitness.online.app.activity.introduction

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.util.AppConfigurationObserver
import fitness.online.app.util.CdnUrlBuilder
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.media.ExoPlayerCacheFactory
import fitness.online.app.viewpager.ViewPagerFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class IntroductionBottomSheetViewModel(
    savedInstanceState: SavedStateHandle,
    networkConnectionObserver: NetworkConnectionObserver,
    configurationObserver: AppConfigurationObserver,
    val exoPlayer: ExoPlayer
) : ViewModel() {
    /**
     * A missing "introductionPages" entry gives an empty list, and the playlist then has no
     * sources.
     */
    private val mediaUrls =
        savedInstanceState.get<List<ViewPagerFragment.Klass>>("introductionPages").orEmpty()
            .map { IntroductionPageFragmentArgs.fromBundle(it.arguments) }
            .map { it.serverVideoUrl }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState as StateFlow<UiState>

    /**
     * currentSelectedMediaIndex starts at -1, so the first selectPage(0) counts as a page change.
     */
    data class PlayerState(
        val currentSelectedMediaIndex: Int = -1,
        val isFragmentResumedAndFocused: Boolean = false,
        val isPlayerPrepared: Boolean = false,
        val isPlaylistInitialized: Boolean = false,
        val pagesWithFirstFrameRendered: Set<Int> = emptySet()
    )

    private val mutablePlayerState = MutableStateFlow(PlayerState())
    private val playerState = mutablePlayerState as StateFlow<PlayerState>

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    mutableUiState.update { it.copy(isProgressBarVisible = true) }
                }

                // The player is prepared paused, and this is where playback starts if the screen
                // is resumed; otherwise playWhenReady is set false and
                // setFragmentResumedAndFocused starts it later.
                Player.STATE_READY -> {
                    mutablePlayerState.update { it.copy(isPlayerPrepared = true) }
                    val shouldPlay = playerState.value.isFragmentResumedAndFocused
                    exoPlayer.playWhenReady = shouldPlay
                    if (shouldPlay) {
                        exoPlayer.play()
                    }
                }
            }
        }

        // The first time a page's item plays, its index is recorded and the video view is shown.
        // For example, the first play of index 2 adds 2 to the set and shows the view, while later
        // plays of index 2 only hide the spinner.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                val currentIndex = exoPlayer.currentMediaItemIndex
                if (currentIndex !in playerState.value.pagesWithFirstFrameRendered) {
                    mutablePlayerState.update {
                        it.copy(
                            pagesWithFirstFrameRendered = it.pagesWithFirstFrameRendered + currentIndex
                        )
                    }

                    mutableUiState.update {
                        it.copy(isProgressBarVisible = false, isVideoViewVisible = true)
                    }
                } else {
                    mutableUiState.update { it.copy(isProgressBarVisible = false) }
                }
            }
        }

        // The error's cause, which may be null, is what the retry handler decides on.
        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error, "onPlayerError: code=${error.errorCode}")
            retryHandler.handlePlaybackError(error.cause)
        }
    }

    /**
     * Retry states map onto the UI: retrying shows the spinner, and failure shows the reload
     * button and makes the video view tappable.
     */
    internal val retryHandler = IntroductionRetryHandler(
        exoPlayer = exoPlayer,
        networkConnectionObserver = networkConnectionObserver,
        scope = viewModelScope,
        onRetryStateChanged = { isRetrying, isFailed ->
            mutableUiState.update {
                it.copy(
                    isProgressBarVisible = isRetrying,
                    isReloadButtonVisible = isFailed,
                    isVideoViewClickable = isFailed
                )
            }
        },
        // The flag is cleared first, or initializePlaylist would return early.
        reinitializePlaylist = {
            mutablePlayerState.update { it.copy(isPlaylistInitialized = false) }
            initializePlaylist()
        }
    )

    /**
     * A tap on the failed video retries it by hand, with the full automatic retry budget again;
     * it does nothing unless the reload button is shown.
     */
    fun reloadVideo() {
        if (!uiState.value.isReloadButtonVisible) return
        val index = exoPlayer.currentMediaItemIndex
        Timber.i("Manual retry by user at index=%d", index)
        // The count is reset, the spinner is shown and the reload button hidden, and then the
        // playlist is rebuilt as an automatic retry would do.
        retryHandler.retryCount = 0
        retryHandler.onRetryStateChanged(true, false)
        retryHandler.reinitializePlaylist()
        // Setting the media sources resets the position to the first item, so the seek returns to
        // the page the user was on.
        if (index >= 0) {
            exoPlayer.seekTo(index, 0)
        }
    }

    init {
        // The listener is registered before any playlist exists, so the first READY or error from
        // any build is handled.
        exoPlayer.addListener(playerListener)
        Timber.i("Intro VM init: mediaItems=${mediaUrls.size}")

        // Rebuild the playlist (e.g. for themed URLs) whenever the configuration changes
        viewModelScope.launch {
            configurationObserver.observeConfigurationChanges().collectLatest {
                // The flag is cleared so that initializePlaylist rebuilds with URLs for the
                // current theme.
                mutablePlayerState.value = playerState.value.copy(
                    isPlaylistInitialized = false
                )
                initializePlaylist()
                exoPlayer.seekTo(mutablePlayerState.value.currentSelectedMediaIndex, 0)
                exoPlayer.prepare()
                // initializePlaylist left playWhenReady false; setting it true here lets playback
                // resume after the rebuild, and the READY callback then sets it again according to
                // whether the screen is resumed.
                exoPlayer.playWhenReady = true
            }
        }
    }

    /**
     * The retry job is cancelled before release so that a pending retry does not act on a released
     * player.
     */
    override fun onCleared() {
        retryHandler.retryJob?.cancel()
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
    }

    /**
     * Builds one cached progressive source per URL and prepares the player paused. Playback is
     * started by the READY callback, setFragmentResumedAndFocused or selectPage.
     */
    fun initializePlaylist() {
        if (playerState.value.isPlaylistInitialized) {
            return
        }

        Timber.d("[Playlist] Initializing playlist with ${mediaUrls.size} videos")

        // The theme is read at build time, so only a rebuild picks up a change of theme.
        val isDarkMode = DarkModeController.isDarkModeEnabled()
        val themedUrls = mediaUrls.map { url -> CdnUrlBuilder.getThemedUrl(url, isDarkMode) }

        val mediaSources = themedUrls.map { url ->
            ProgressiveMediaSource.Factory(ExoPlayerCacheFactory.cacheDataSourceFactory)
                .createMediaSource(MediaItem.Builder().setUri(url).build())
        }

        exoPlayer.setMediaSources(mediaSources)
        exoPlayer.prepare()
        exoPlayer.playWhenReady = false
        mutablePlayerState.update { it.copy(isPlaylistInitialized = true) }

        ExoPlayerCacheFactory.logCacheStatusForPlaylist(themedUrls)
    }

    /**
     * The screen showing the pages resumed (true) or paused (false): a prepared player plays while
     * it is resumed and pauses with it.
     */
    fun setFragmentResumedAndFocused(isResumedAndFocused: Boolean) {
        // The flag is stored first so that a READY callback that arrives later sees it.
        mutablePlayerState.update { it.copy(isFragmentResumedAndFocused = isResumedAndFocused) }
        if (!isResumedAndFocused) {
            exoPlayer.pause()
        } else if (playerState.value.isPlayerPrepared) {
            exoPlayer.play()
        }
    }

    /**
     * Selecting the page that is already selected does nothing after the playlist check.
     */
    fun selectPage(index: Int) {
        if (!playerState.value.isPlaylistInitialized) {
            initializePlaylist()
        }
        if (index != playerState.value.currentSelectedMediaIndex) {
            // A new page gets a fresh retry budget, and any retry still pending from the old page
            // is cancelled.
            retryHandler.retryCount = 0
            retryHandler.retryJob?.cancel()
            Timber.i("[Playlist] Switching to page $index")

            // A page that has played before is shown at once. A page that has not stays hidden
            // until its first play, so the last frame of the previous page is not shown over it.
            val hasRenderedFrames = index in playerState.value.pagesWithFirstFrameRendered
            mutablePlayerState.update { it.copy(currentSelectedMediaIndex = index) }
            mutableUiState.update {
                it.copy(
                    isReloadButtonVisible = false,
                    isVideoViewClickable = false,
                    isVideoViewVisible = hasRenderedFrames
                )
            }
            // The seek is skipped when the player is already on that item.
            if (exoPlayer.currentMediaItemIndex != index) {
                exoPlayer.seekTo(index, 0)
            }
            if (playerState.value.isFragmentResumedAndFocused && !exoPlayer.isPlaying) {
                exoPlayer.play()
            }
        }
    }

    /**
     * Every flag is false by default, so the screen starts with nothing shown.
     */
    data class UiState(
        val isProgressBarVisible: Boolean = false,
        val isReloadButtonVisible: Boolean = false,
        val isVideoViewClickable: Boolean = false,
        val isVideoViewVisible: Boolean = false
    )
}
