/*
 * Drives the exercise video area of the exercise history screen. At construction it sets the
 * player view height to 80% of the device width and attaches an ExoPlayer from the factory. It
 * also wires debounced clicks to the callbacks and, when a lifecycle owner is found, swaps the
 * switch icon as subscription state changes. bindViewState updates button visibility on every call
 * but reloads the player only when the video URI changes. Playback is started from the listener on
 * READY only while shouldPlay is true.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page

import android.annotation.SuppressLint
import android.net.Uri
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.exoplayer.ExerciseHistoryExoPlayerFactory
import fitness.online.app.core.util.PxDpConvertHelper
import fitness.online.app.databinding.FragmentExerciseHistoryBinding
import fitness.online.app.databinding.ItemExerciseVideoBinding
import fitness.online.app.feature.handbook.domain.model.HandbookExercise
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import fitness.online.app.util.viewbinding.context
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.roundToInt

internal class ExerciseHistoryVideoViewWrapperV2(
    private val fragmentBinding: FragmentExerciseHistoryBinding,
    private val exerciseHistoryExoPlayerFactory: ExerciseHistoryExoPlayerFactory,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    val onVideoClicked: (HandbookExercise) -> Unit,
    onSwitchExerciseClicked: () -> Unit,
    val onExerciseInfoClicked: (Long) -> Unit,
    onRightWrongButtonClicked: () -> Unit,
) {

    /**
     * URI of the loaded video, compared in bindViewState to skip reloading; starts null, so the
     * first bind always loads.
     */
    private var currentVideoUrl: Uri? = null
    /**
     * Kept so the previous listener can be removed before a fresh one, with its own retry flag, is
     * created for each new URI.
     */
    private var playerListener: Player.Listener? = null

    /**
     * Assigned only when the URI changes, so the click handlers use the exercise from the bind
     * that last changed the video.
     */
    var viewState: ExerciseHistoryVideoViewWrapperViewState? = null
    /**
     * Gates both attaching the listener and calling play on READY.
     */
    private var shouldPlay: Boolean = false

    private val player: ExoPlayer = exerciseHistoryExoPlayerFactory.createExoPlayer()

    private val exerciseVideoContainer: ItemExerciseVideoBinding = fragmentBinding.exerciseVideoContainer

    init {
        with(exerciseVideoContainer) {
            // For example, a device width of 1080 px gives a height of 864 px.
            val videoViewHeight = (PxDpConvertHelper.getDeviceWidth(context) * 0.8F).roundToInt()
            exerciseVideoEpv.apply {
                val videoViewLP = layoutParams as FrameLayout.LayoutParams
                // Layout params are reassigned only when the height differs, which avoids a
                // needless layout request.
                if (videoViewLP.height != videoViewHeight) {
                    videoViewLP.height = videoViewHeight
                    layoutParams = videoViewLP
                }
            }
            // Null when the view is not yet attached to a lifecycle owner; the subscription icon
            // is then never updated here.
            val lifecycle = fragmentBinding.root.findViewTreeLifecycleOwner()?.lifecycle

            if (lifecycle != null) {
                lifecycle.coroutineScope.launch {
                    // The flow is mapped to the flag and deduplicated, so the icon is reset only
                    // when the flag flips. flowWithLifecycle pauses collection below STARTED.
                    subscriptionHelperFacade.state
                        .map { it.hasSubscriptionOrTrial }
                        .distinctUntilChanged()
                        .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                        .collect { updateSwitchPostExerciseIcon(it) }
                }
            }
            // Does nothing until a view state has been bound.
            root.setDefaultDebounceOnClickListener {
                viewState?.activeHandbookExercise?.let {
                    onVideoClicked(it)
                }
            }
            fragmentBinding.infoButton.setDefaultDebounceOnClickListener {
                viewState?.activeHandbookExercise?.id?.let(onExerciseInfoClicked)
            }
            fragmentBinding.switchExerciseButton.setDefaultDebounceOnClickListener { onSwitchExerciseClicked() }
            fragmentBinding.rightWrongButton.setDefaultDebounceOnClickListener { onRightWrongButtonClicked() }
            exerciseVideoEpv.player = player
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun bindViewState(viewState: ExerciseHistoryVideoViewWrapperViewState) {
        fragmentBinding.switchExerciseButton.isVisible = viewState.showSwitchExerciseButton
        fragmentBinding.rightWrongButton.isVisible = viewState.showRightWrongUrl
        // If the URI is unchanged, only the button visibility above is updated.
        if (currentVideoUrl != viewState.exerciseVideoUrl) {
            // Stopped before the media item is replaced, so the old video does not keep playing.
            player.stop()
            this@ExerciseHistoryVideoViewWrapperV2.viewState = viewState
            currentVideoUrl = viewState.exerciseVideoUrl
            val mediaItem = MediaItem.Builder()
                .setUri(viewState.exerciseVideoUrl.toString())
                .setUri(viewState.exerciseVideoUrl)
                .build()

            // Removed so the old listener cannot react to the new item.
            playerListener?.let {
                player.removeListener(it)
            }
            playerListener = VideoPlayerListener()

            // Without the listener, the item still prepares but never auto-plays or retries after
            // an error.
            if (shouldPlay) {
                player.addListener(playerListener ?: VideoPlayerListener())
            }

            player.setMediaItem(mediaItem)
            // Starts loading; the listener's READY callback then starts playback.
            player.prepare()
        }
    }

    /**
     * The locked icon is shown when the user has neither a subscription nor a trial.
     */
    private fun updateSwitchPostExerciseIcon(hasSubscriptionOrTrial: Boolean) {
        fragmentBinding.switchExerciseIv.setImageResource(
            if (hasSubscriptionOrTrial) R.drawable.ic_exercise_switch else R.drawable.ic_switch_locked
        )
    }

    /**
     * Inner class so it can reach the player, shouldPlay and currentVideoUrl.
     */
    private inner class VideoPlayerListener : Player.Listener {

        // Allows a single re-prepare after a playback error
        private var hasRetried = false

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_READY) {
                if (shouldPlay) {
                    player.play()
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.e("onPlayerError: Playback error for videoUrl = $currentVideoUrl: $error")
            // A second error for the same listener is only logged.
            if (hasRetried.not()) {
                hasRetried = true
                player.prepare()
            }
        }
    }
}
