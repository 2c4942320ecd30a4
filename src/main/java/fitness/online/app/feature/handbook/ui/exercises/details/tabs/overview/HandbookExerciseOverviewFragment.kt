/*
 * Shows one handbook exercise's overview: title, description, an optional warning, numbered
 * instruction steps, tags, a preview video and an optional HLS instruction video. Each state from
 * the view model rebuilds these views in handleState. Side effects from it open a video screen or
 * pop back. Clicks and the player's action go back to the view model as OverviewAction values, so
 * the fragment keeps no exercise data of its own. Playback follows the lifecycle: onPause detaches
 * and pauses, onResume sets the preview up again when needed and reattaches, and onDestroyView
 * releases both players and resets previewLoaded.
 */
package fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.yqritc.scalablevideoview.ScalableVideoView
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.oldVideoPlayer.OldVideoPlayerFragment
import fitness.online.app.activity.video.HlsPlayerView
import fitness.online.app.activity.video.fragment.HlsVideoDataInput
import fitness.online.app.databinding.FragmentHandbookOverviewBinding
import fitness.online.app.databinding.ItemExecutionBinding
import fitness.online.app.mvp.ActionBarMenuInfo
import fitness.online.app.mvp.MenuController
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.applyRound
import fitness.online.app.util.extensions.changeTextSizeRecursively
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.pushFragment
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.media.glide.ImageLoadRequest
import fitness.online.app.util.media.glide.ImageLoader
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.view.menu.DynamicMenuBinder
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Acts as the HLS player's listener, so the player's action button is routed here. Acts as a
 * MenuController whose menu is handed to menuBinder.
 */
@SuppressLint("UnsafeOptInUsageError")
@AndroidEntryPoint
class HandbookExerciseOverviewFragment : Hilt_HandbookExerciseOverviewFragment(), HlsPlayerView.HlsPlayerListener,
    MenuController {

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentHandbookOverviewBinding::class)

    // The view model is shared with the parent fragment
    private val viewModel by viewModels<HandbookExerciseOverviewViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * The resource itself is empty; menu content is left to menuBinder, which onMenu hands each
     * Menu to.
     */
    override val menuResId: Int = R.menu.empty_menu
    /**
     * Null until onViewCreated runs, so an earlier onMenu does nothing.
     */
    private var menuBinder: DynamicMenuBinder? = null
    /**
     * Action bar icon for text size, with an empty title.
     */
    val leftActionIconInfo = ActionBarMenuInfo(R.drawable.ic_actionbar_text_size, emptyString(), true)

    /**
     * Set after onResume has called f with true for the current view. It is cleared in
     * onDestroyView, so a recreated view repeats that call.
     */
    var previewLoaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.previewVideo.setDefaultDebounceOnClickListener {
            viewModel.dispatchAction(OverviewAction.PreviewPlayClicked)
        }

        // The radius is 10dp converted with the system density, for example 10 × 2.0 = 20px on a
        // density of 2.0.
        binding.videoInstructionPreview.applyRound(Resources.getSystem().displayMetrics.density * 10f)
        binding.videoInstructionPreview.setDefaultDebounceOnClickListener {
            // The preview image is hidden before the player starts, so the player is what shows in
            // its place.
            binding.videoInstructionPreview.isVisible = false
            binding.videoInstructionPlayer.showPlayer()
        }

        binding.videoInstructionPlayer.setListener(this)

        menuBinder = DynamicMenuBinder(this, viewModel.menuState)

        // Collection is tied to viewLifecycleOwner, so it follows the view rather than the
        // fragment instance.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
    }

    private fun handleState(state: OverviewViewState) {
        with(binding) {
            this.title.text = state.title
            this.description.text = state.description

            // The icon and the text share one rule: both show only when warning is non-null.
            this.warningIcon.isVisible = state.warning != null
            this.warning.isVisible = state.warning != null

            this.warning.text = state.warning

            // While the fragment is not resumed the preview is left alone; onResume does its own
            // setup from the latest state.
            if (isAdded && isResumed) {
                // The theme is checked on every state, so the URL matches whichever theme is
                // active at that moment.
                val videoUrl = if (DarkModeController.isCurrentThemeDark()) {
                    state.videoDarkPreviewUrl
                } else {
                    state.videoPreviewUrl
                }
                previewVideo.f(videoUrl, {
                    binding.previewVideo.c?.start()
                }, false)
            }

            // Clearing first makes each state replace the step rows instead of appending them, so
            // three instructions always give three rows.
            instructionsContainer.removeAllViews()
            state.instructions.forEach {
                val item = ItemExecutionBinding.inflate(layoutInflater, instructionsContainer, false)
                item.stepNumber.text = it.ordinalNumberFormatted
                item.stepText.text = it.text
                instructionsContainer.addView(item.root)
            }

            videoInstructionContainer.isVisible = state.videoInstruction != null
            // preview and video are read only when videoInstruction is present; otherwise the
            // container is hidden.
            state.videoInstruction?.run {
                ImageLoader.loadImage(this@with.videoInstructionPreview, ImageLoadRequest.Builder()
                    .fromUrl(this.preview)
                    .centerInside()
                    .build())
                videoInstructionPlayer.setVideoUrl(this.video, false, R.drawable.ic_player_full_screen)
            }

            tagsView.setTags(state.tagsList)
            // Runs after the rows are inflated, so the new step rows are included in the recursive
            // pass.
            root.changeTextSizeRecursively(state.contentTextSize, videoInstructionPlayer, previewVideo)
        }
    }

    private fun handleSideEffect(sideEffect: OverviewSideEffect) {
        when (sideEffect) {
            is OverviewNavigation.OpenVideo -> {
                val name = sideEffect.title
                val videoUrl = sideEffect.videoUrl
                // Weak devices get a separate activity; other devices push OldVideoPlayerFragment
                // with the url and name in its arguments.
                if (WeakDeviceHelper.isWeakDevice) {
                    IntentHelper.openHandbookExerciseVideoActivity(
                        requireActivity(),
                        videoUrl,
                        name
                    )
                } else {
                    pushFragment(
                        OldVideoPlayerFragment().apply {
                            arguments = bundleOf("url" to videoUrl, "name" to name)
                        }
                    )
                }
            }
            is OverviewNavigation.OpenInstructionVideo -> {
                IntentHelper.openHlsVideoActivity(
                    requireActivity(),
                    HlsVideoDataInput(sideEffect.videoUrl, R.drawable.ic_player_fullscreen_exit)
                )
            }

            is OverviewNavigation.GoBack -> popFragment(null)
        }
    }

    /**
     * Only forwards the player's action; any navigation comes back as a side effect.
     */
    override fun onPlayerAction() {
        viewModel.dispatchAction(OverviewAction.InstructionFullscreenClicked)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here and attaching in onResume keep the instruction player attached only while
        // the fragment is resumed.
        binding.videoInstructionPlayer.detachPlayer()

        if (binding.previewVideo.c?.isPlaying == true) {
            binding.previewVideo.c?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Load the preview if the player has no source or it has not been loaded for this view yet
        if (binding.previewVideo.e == ScalableVideoView.State.NONE || !previewLoaded) {
            // Reads the current state directly, because onResume can run without a new emission
            // reaching handleState.
            val state = viewModel.container.stateFlow.value
            val videoUrl = if (DarkModeController.isCurrentThemeDark()) {
                state.videoDarkPreviewUrl
            } else {
                state.videoPreviewUrl
            }
            binding.previewVideo.f(videoUrl, null, true)
            previewLoaded = true
        }
        binding.videoInstructionPlayer.attachPlayer()

        // Covers a preview that was already prepared but paused in onPause; states other than
        // IS_PREPARED are not started here.
        if (binding.previewVideo.e == ScalableVideoView.State.IS_PREPARED && binding.previewVideo.c?.isPlaying == false) {
            binding.previewVideo.c?.start()
        }
    }

    override fun onMenu(menu: Menu) {
        menuBinder?.bind(menu)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while binding still refers to this view.
        binding.videoInstructionPlayer.release()
        binding.previewVideo.e()
        previewLoaded = false
        super.onDestroyView()
    }

    /**
     * Public hook that only forwards the text-size click to the view model.
     */
    fun onTextSizeClick() {
        viewModel.dispatchAction(OverviewAction.TextSizeClicked)
    }
}
