/*
 * Shows one introduction page: a title, a disclaimer and a video view that plays a player held by
 * a view model scoped to the parent fragment. Arguments are read in onCreate, before onViewCreated
 * inflates the video view, sizes it and fills the texts. UI state from the view model then sets
 * the visibility of the progress bar, reload button and video view while the view is at least
 * started. The player is attached on resume and detached on pause and when the view is destroyed.
 */
package fitness.online.app.activity.introduction

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import fitness.online.app.databinding.FragmentIntroductionPageBinding
import fitness.online.app.util.extensions.setDefaultDebounceOnClickListener
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class IntroductionPageWeakFragment : Hilt_IntroductionPageWeakFragment() {
    private val viewBinding by FragmentViewBindingPropertyDelegate(this, FragmentIntroductionPageBinding::class)
    private lateinit var args: IntroductionPageFragmentArgs
    private var playerView: PlayerView? = null
    /**
     * Scoped to the parent fragment, so every page under the same parent gets the same view model
     * and the same exoPlayer.
     */
    private val viewModel by viewModels<IntroductionBottomSheetViewModel>(
        { requireParentFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args = IntroductionPageFragmentArgs.fromBundle(arguments)
    }

    /**
     * The shared player shows its video in the page on screen: the pager resumes only that page.
     */
    override fun onResume() {
        super.onResume()
        playerView?.player = viewModel.exoPlayer
    }

    override fun onPause() {
        // Detaching before super.onPause means a paused page no longer renders the shared player.
        playerView?.player = null
        super.onPause()
    }

    override fun onDestroyView() {
        playerView?.player = null
        // The fragment outlives its view, so the reference is dropped to avoid holding a destroyed
        // view.
        playerView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run first: the lookups below fail with error while playerView is null.
        playerView = viewBinding.inflateVideoView()

        with(args) {
            with(viewBinding) {
                val playableView = playerView ?: error("Required value was null.")
                with(playableView) {
                    val layoutParams = layoutParams as ViewGroup.LayoutParams
                    // Full display width in pixels, e.g. 1080 on a 1080-pixel-wide screen,
                    // whatever the parent's width.
                    layoutParams.width = resources.displayMetrics.widthPixels
                    setLayoutParams(layoutParams)
                }
                playableView.hideController()

                titleText.text = text
                subtitleText.text = disclaimer
                // Stays visible until the first state from the view model says otherwise.
                progressBar.visibility = View.VISIBLE
                // Whether a tap reaches this handler is governed by isVideoViewClickable below.
                playableView.setDefaultDebounceOnClickListener { viewModel.reloadVideo() }
            }
        }

        viewModel.uiState
            .onEach { state ->
                with(viewBinding) {
                    progressBar.visibility = if (state.isProgressBarVisible) View.VISIBLE else View.GONE
                    reloadButton.visibility = if (state.isReloadButtonVisible) View.VISIBLE else View.GONE

                    val playableView = playerView ?: error("Required value was null.")
                    with(playableView) {
                        isClickable = state.isVideoViewClickable
                        // INVISIBLE rather than GONE keeps the video's space, so the layout does
                        // not shift.
                        visibility = if (state.isVideoViewVisible) View.VISIBLE else View.INVISIBLE
                    }
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
