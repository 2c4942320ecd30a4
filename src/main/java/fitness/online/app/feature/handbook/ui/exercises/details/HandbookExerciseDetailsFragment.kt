/*
 * Shows one handbook exercise by rendering the states a view model emits, playing a preview video
 * and an embedded HLS instruction video, and carrying out the navigation side effects the view
 * model sends. onViewCreated turns clicks into viewModel.dispatchAction calls and subscribes
 * handleState and handleSideEffect for the lifetime of the view. Each state redraws the text,
 * instruction rows, tags and media. The host reads the title and the menu through the
 * MenuController and ToolBarController members, so a new title appears only after
 * updateMainActionBar is called. onPause, onResume and onDestroyView pause, restart and detach
 * both players in step with the fragment's lifecycle.
 */
package fitness.online.app.feature.handbook.ui.exercises.details

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.yqritc.scalablevideoview.ScalableVideoView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.oldVideoPlayer.OldVideoPlayerFragment
import fitness.online.app.activity.video.HlsExoPlayerCache
import fitness.online.app.activity.video.HlsPlayerView
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.databinding.FragmentHandbookExerciseDetailsBinding
import fitness.online.app.databinding.ItemExecutionBinding
import fitness.online.app.mvp.ActionBarMenuInfo
import fitness.online.app.mvp.MenuController
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.applyRound
import fitness.online.app.util.extensions.changeTextSizeRecursively
import fitness.online.app.util.extensions.onClick
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.updateMainActionBar
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.menu.DynamicMenuBinder
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.orbitmvi.orbit.viewmodel.observe

@SuppressLint("UnsafeOptInUsageError")
@AndroidEntryPoint
class HandbookExerciseDetailsFragment :
    Hilt_HandbookExerciseDetailsFragment(),
    MenuController,
    ToolBarController,
    HlsPlayerView.HlsPlayerListener {

    /**
     * Every lifecycle callback below reads the binding, so it has to be usable from onViewCreated
     * through onDestroyView, where the player is detached before super.onDestroyView().
     */
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookExerciseDetailsBinding::class)
    private val viewModel by viewModels<HandbookExerciseDetailsViewModel>()
    override val menuResId: Int = R.menu.empty_menu
    /**
     * The left action bar icon is the text-size toggle, and its click arrives in
     * onTextSizeClicked.
     */
    override val leftActionIconInfo: ActionBarMenuInfo =
        ActionBarMenuInfo(R.drawable.ic_actionbar_text_size, emptyString(), true)
    /**
     * Null until onViewCreated builds it from the view model's menu state, so onMenu and
     * onOptionsItemSelected use safe calls and do nothing before then.
     */
    private var menuBinder: DynamicMenuBinder? = null

    /**
     * Holds the last toolbar title applied, so handleState calls updateMainActionBar only when the
     * title really changes.
     */
    private var toolbarTitle = emptyString()

    override val title: String
        get() = toolbarTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // The preview video and the preview image both send PreviewPlayClicked, so a tap on
            // either goes through the same path in the view model.
            videoView.onClick {
                viewModel.dispatchAction(Action.PreviewPlayClicked)
            }
            // The radius is in dp and is scaled by the system display density, so 10 on a density
            // of 3.0 gives 30 px corners.
            imgPreview.applyRound(
                Resources.getSystem().displayMetrics.density * IMAGE_PREVIEW_ROUND_RADIUS
            )
            imgPreview.onClick { viewModel.dispatchAction(Action.PreviewPlayClicked) }
        }
        // The fragment listens to the instruction player, which is how its fullscreen button
        // reaches onInstructionFullscreenClicked.
        binding.vPlayer.setListener(this)
        menuBinder = DynamicMenuBinder(this, viewModel.menuState)
        // Both streams are bound to viewLifecycleOwner, so the handlers stop together with the
        // view and not with the fragment.
        viewModel.observe(
            viewLifecycleOwner,
            state = ::handleState,
            sideEffect = ::handleSideEffect
        )
    }

    /**
     * Runs for every emitted state and rewrites the whole screen. Only the toolbar title and the
     * preview video skip work when they are unchanged.
     */
    private fun handleState(viewState: ViewState) {
        with(binding) {
            tvTitle.text = viewState.title
            if (this@HandbookExerciseDetailsFragment.toolbarTitle !=
                viewState.toolbarTitle
            ) {
                this@HandbookExerciseDetailsFragment
                    .toolbarTitle = viewState.toolbarTitle
                updateMainActionBar()
            }
            tvDescription.text = viewState.description
            tvWarning.text = viewState.warning
            // Dark mode is checked on each state, so a theme change that swaps the preview url
            // also triggers a reload below.
            val darkModeEnabled = DarkModeController.isDarkModeEnabled()
            val videoUrl = if (darkModeEnabled) viewState.videoDarkPreviewUrl
            else viewState.videoPreviewUrl
            // Reload the preview video only when its url has changed
            if (videoView.videoUrl != videoUrl) {
                videoView.videoUrl = videoUrl
                // A load still running for the previous url is disposed first, so its result
                // cannot overwrite the newer video when it finishes.
                val disposable = videoView.loadDisposable
                if (disposable != null) {
                    disposable.dispose()
                    videoView.loadDisposable = null
                }
                // An empty url cancels the pending load and starts no new one.
                if (!TextUtils.isEmpty(videoView.videoUrl)) {
                    // The file loads on the io scheduler and is passed to the view on the main
                    // thread. Errors go to onVideoLoadFailed, so a failed download does not break
                    // the subscription.
                    videoView.loadDisposable = Single.fromCallable { videoView.loadVideoFile() }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { videoFile -> videoView.playVideoFile(videoFile) },
                            { error -> videoView.onVideoLoadFailed(error) }
                        )
                }
            }
            // The rows are cleared first because every state emission rebuilds them, and without
            // this the instructions would be appended again each time.
            llInstructionContainer.removeAllViews()
            viewState.instructions.forEach { executionData ->
                ItemExecutionBinding.inflate(layoutInflater, llInstructionContainer, false)
                    .also { binding ->
                        binding.tvOrdinalNumber.text = executionData.ordinalNumberFormatted
                        binding.tvExecutionDescription.text = executionData.text
                    }.also {
                        llInstructionContainer.addView(it.root)
                    }
            }
            // When the state has no video instruction, the block is hidden, but the preview image
            // and player keep whatever they last loaded.
            vInstructionsContainer.isVisible = viewState.videoInstruction != null
            viewState.videoInstruction?.let { videoInstruction ->
                with(imgPreview) {
                    ImageLoader.loadImage(
                        this,
                        ImageLoadRequest.Builder().apply {
                            fromUrl(videoInstruction.preview)
                            centerInside()
                        }.build()
                    )
                }
                // The embedded player gets the fullscreen-enter icon, while the HLS activity
                // opened in handleSideEffect gets the exit icon.
                vPlayer.setVideoUrl(
                    videoInstruction.video,
                    false,
                    R.drawable.ic_player_full_screen
                )
            }
            tagsView.setTags(viewState.tagsList)
            // Text scaling runs last so that it also covers the instruction rows and tags created
            // above in this pass.
            root.changeTextSizeRecursively(viewState.textMultiplier)
        }
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is Navigation.OpenInstructionVideo -> IntentHelper.openHlsVideoActivity(
                requireActivity(),
                HlsVideoDataInput(
                    effect.videoUrl,
                    R.drawable.ic_player_fullscreen_exit
                )
            )
            is Navigation.OpenVideo -> {
                val (title, videoUrl) = effect
                // On weak devices the video opens in a separate activity. Otherwise
                // OldVideoPlayerFragment is pushed with the url and title stored under the keys
                // url and name.
                if (WeakDeviceHelper.isWeakDevice()) {
                    IntentHelper.openHandbookExerciseVideoActivity(
                        requireActivity(),
                        videoUrl,
                        title
                    )
                } else {
                    val videoFragment = OldVideoPlayerFragment()
                    videoFragment.arguments = Bundle().apply {
                        putString("url", videoUrl)
                        putString("name", title)
                    }
                    pushFragment(videoFragment)
                }
            }
            is Navigation.GoBack -> popFragment()
        }
    }

    override fun onInstructionFullscreenClicked() {
        viewModel.dispatchAction(Action.InstructionFullscreenClicked)
    }

    override fun onTextSizeClicked() {
        viewModel.dispatchAction(Action.TextSizeClicked)
    }

    override fun onMenu(menu: Menu) {
        menuBinder?.bind(menu)
    }

    @Deprecated("Deprecated in Java")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuId = item.itemId
        // Only ids present in the binder's menu are dispatched to the view model. Any other id, or
        // a missing binder, falls through to the default handling.
        if (menuBinder?.menu?.findItem(menuId) != null) {
            viewModel.dispatchAction(Action.MenuItemClicked(menuId))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops both videos when the fragment leaves the foreground, so nothing keeps playing behind
     * another screen.
     */
    override fun onPause() {
        super.onPause()
        with(binding) {
            val player = vPlayer.exoPlayer
            if (player != null) {
                // Remember whether playback was running before the player is detached
                vPlayer.playerState?.wasPlaying = player.isPlaying
                // The listener is removed before the pause and the detach, so those steps do not
                // reach the view's player listener.
                player.removeListener(vPlayer.playerListener)
                player.pause()
                vPlayer.player = null
            }
            val mediaPlayer = videoView.e
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                mediaPlayer.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            vPlayer.resume()
            // The preview restarts only when the view reports IS_PREPARED and is not already
            // playing, so resuming before the file has loaded starts nothing.
            val mediaPlayer = videoView.e
            if (mediaPlayer != null &&
                videoView.n == ScalableVideoView.State.IS_PREPARED &&
                !mediaPlayer.isPlaying
            ) {
                mediaPlayer.start()
            }
        }
    }

    /**
     * Unhooks the player and releases its cache entry for the current url while the binding is
     * still valid, which is why this runs before super.onDestroyView().
     */
    override fun onDestroyView() {
        val playerView = binding.vPlayer
        playerView.exoPlayer?.removeListener(playerView.playerListener)
        playerView.player = null
        playerView.videoUrl?.let { HlsExoPlayerCache.release(it) }
        super.onDestroyView()
    }

    companion object {
        /**
         * Corner radius in dp for the instruction preview image, converted to pixels in
         * onViewCreated.
         */
        private const val IMAGE_PREVIEW_ROUND_RADIUS = 10f

        /**
         * Stores the exercise id and the selectable flag in the fragment arguments under the keys
         * exercise_id and selectable.
         */
        @JvmStatic
        fun newInstance(exerciseId: Long, selectable: Boolean): Fragment =
            HandbookExerciseDetailsFragment().withArgs(
                "exercise_id" to exerciseId,
                "selectable" to selectable,
            )
    }
}
