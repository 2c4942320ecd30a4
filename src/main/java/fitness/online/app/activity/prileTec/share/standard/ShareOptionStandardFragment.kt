/*
 * Builds a shareable workout result card inside a fixed-aspect container, lets the user switch
 * card sizes with tabs, and shares either a snapshot of the card or the screenshot passed in the
 * arguments. State from ShareOptionStandardViewModel flows into handleState, which sets
 * visibility, aspect ratio, model constraints, annotation size and the screenshot preview. Result
 * data from the activity-scoped ShareOptionsViewModel fills the card in handleResultState. A 3D
 * muscle model view is requested asynchronously and attached to the card, and the view model is
 * told when that attempt ends. Tab clicks and the share button go back as actions, while side
 * effects start snapshot capture or the system chooser.
 */
package fitness.online.app.activity.prileTec.share.standard

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.awaitInitialization
import fitness.online.app.activity.prileTec.share.ShareOptionsViewModel
import fitness.online.app.activity.prileTec.share.ShareOptionsViewState
import fitness.online.app.activity.prileTec.share.utils.applyFixedShareCardSize
import fitness.online.app.activity.prileTec.share.utils.createShareCardContext
import fitness.online.app.activity.prileTec.share.utils.setTextOrDisable
import fitness.online.app.activity.prileTec.share.utils.setupScreenshotPreview
import fitness.online.app.activity.prileTec.share.utils.setupToView
import fitness.online.app.analytics.modelviewer.AnnotationsSize
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.theme.FitnessModelViewTheme
import fitness.online.app.core.extensions.onFinally
import fitness.online.app.databinding.FragmentShareOptionStandardBinding
import fitness.online.app.databinding.ViewShareStandardCardBinding
import fitness.online.app.uiKit.utils.extensions.toIdentityHashCodeString
import fitness.online.app.util.ImageViewer.ShareHelper
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.share.ShareTargetChosenCallback
import fitness.online.app.util.snapshot.ViewSnapshotter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.util.viewbinding.viewLifecycleNullable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

/**
 * Standard share card option with a selectable card size.
 */
@AndroidEntryPoint
class ShareOptionStandardFragment : Hilt_ShareOptionStandardFragment() {

    /**
     * Supplies the 3D muscle model view that onViewCreated waits for and then requests.
     */
    @Inject
    lateinit var muscleModelViewManager: MuscleModelViewManager

    /**
     * Shows errors from snapshot capture, from bitmap saving and from ViewEffect.ShowError.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentShareOptionStandardBinding::class)

    /**
     * Inflated in onViewCreated with the share card context and attached to contentContainer;
     * handleState and handleResultState read it, so they must only run while a view exists.
     */
    private var cardBinding by viewLifecycle<ViewShareStandardCardBinding>()

    /**
     * Bound to contentContainer in onViewCreated, so capture in handleSideEffect renders the card
     * container.
     */
    private var viewSnapshotter by viewLifecycle<ViewSnapshotter>()

    /**
     * Null until the model view is obtained; annotation size and marker updates are skipped
     * through safe calls until then.
     */
    private var fitnessModelView: FitnessModelView? by viewLifecycleNullable()

    /**
     * Pending job that shows modelContainer again after a size change; it is cancelled before
     * every new hide so a stale job cannot reveal the model over the expanded preview.
     */
    private var projectionResumeJob: Job? by viewLifecycleNullable()

    /**
     * Created per view lifecycle; shareImage uses it to build the chooser and to learn which
     * target was picked.
     */
    private var shareTargetChosenCallback: ShareTargetChosenCallback by viewLifecycle()

    /**
     * Reads the screenshot URI argument written by newInstance, throwing ClassCastException that
     * names both types when the stored value is not a Uri.
     */
    private val extendedScreenshotUri: Uri by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(KEY_SCREENSHOT_URI)
        if (value != null && value !is Uri) {
            throw ClassCastException(
                "Property for $KEY_SCREENSHOT_URI has different class type; " +
                    "expected: ${Uri::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        // When the argument is missing, value is null and this cast throws, so the fragment needs
        // the argument set by newInstance.
        value as Uri
    }

    /**
     * Activity-scoped, so the result data it holds is shared beyond this fragment.
     */
    private val shareOptionsViewModel: ShareOptionsViewModel by activityViewModels()

    private val viewModel: ShareOptionStandardViewModel by viewModels()

    /**
     * Size type from the previous handleState call; it is null before the first state of each
     * view, so that state never counts as a size change.
     */
    private var selectedSizeType: ShareStandardSizeType? = null

    /**
     * Whether screenshotPreview currently holds the extended screenshot, so the image is loaded or
     * cleared only on transitions.
     */
    private var screenshotPreviewShown = false

    /**
     * Set while handleState selects a tab in code, so the listener does not send that selection
     * back as a SelectedTab action.
     */
    private var ignoreTabSelection = false

    /**
     * Reports destruction on fragment destroy rather than view destroy, so a view recreation alone
     * does not send DestroyedScreen.
     */
    override fun onDestroy() {
        viewModel.dispatchAction(Action.DestroyedScreen)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that after view recreation the preview is loaded again and the first state is
        // not treated as a size change.
        screenshotPreviewShown = false
        selectedSizeType = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hostContext = requireActivity()
        cardBinding = ViewShareStandardCardBinding.inflate(
            LayoutInflater.from(createShareCardContext(hostContext)),
            binding.contentContainer,
            true
        )
        // Start with the 3:4 card size
        binding.contentContainer.applyFixedShareCardSize(ShareStandardSizeType.RATIO_3_4.toAspectRatio())

        // Tabs are added in enum order, so a tab's position equals its size type's ordinal;
        // handleState and tabSelectedListener both rely on this.
        binding.selectTabs.run {
            ShareStandardSizeType.entries.forEach { type ->
                addTab(newTab().setText(getString(type.getTitleRes())))
            }
            addOnTabSelectedListener(tabSelectedListener)
        }

        binding.modelContainer.setSourceContainer(binding.contentContainer)

        viewSnapshotter = ViewSnapshotter().apply {
            backgroundColor = requireContext().getColor(R.color.bgPrimaryScreen)
        }
        viewSnapshotter.bindTargetView(binding.contentContainer)
        shareTargetChosenCallback = ShareTargetChosenCallback(requireContext(), viewLifecycleOwner.lifecycle)

        // Waits on the manager with a 10000 ms argument, then asks for a model view keyed by the
        // container's identity hash string; onFinally dispatches FinishedMuscleModelInitialization
        // after either outcome.
        viewLifecycleOwner.lifecycleScope.launch {
            muscleModelViewManager.awaitInitialization(10000L)
            muscleModelViewManager.getModelView(cardBinding.modelViewContainer.toIdentityHashCodeString())
                .onSuccess { modelView ->
                    modelView.setTheme(
                        if (DarkModeController.isDarkModeEnabled()) {
                            FitnessModelViewTheme.DARK
                        } else {
                            FitnessModelViewTheme.LIGHT
                        }
                    )
                    modelView.setFullscreenEnabled(false)
                    modelView.setResetCameraButtonVisibilityEnabled(false)
                    // -1 is MATCH_PARENT, so the model fills its container in both dimensions.
                    cardBinding.modelViewContainer.addView(modelView, FrameLayout.LayoutParams(-1, -1))
                    fitnessModelView = modelView
                }
                .onFailure { Timber.e(it, "Failed to acquire FitnessModelView") }
                .onFinally { _, _ -> viewModel.dispatchAction(Action.FinishedMuscleModelInitialization) }
        }

        binding.shareButton.setOnClickListener {
            viewModel.dispatchAction(Action.ClickedDone)
        }

        // State and side effects are delivered only while the view lifecycle is active.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)

        shareOptionsViewModel.observe(viewLifecycleOwner, state = ::handleResultState)
    }

    private fun handleState(state: ViewState) {
        // True only when a previous size exists and differs, e.g. switching from RATIO_3_4 to
        // RATIO_9_16 gives true, while the first state after view creation gives false.
        val selectSizeTabsVisibilityChanged =
            selectedSizeType != null && selectedSizeType != state.selectedSizeType

        // Update visibility
        binding.selectTabs.isInvisible = !state.isSelectSizeTabsVisible
        binding.progressView.isVisible = state.isProgressVisible
        binding.shareButton.isEnabled = state.isShareContentVisible

        // Update selected tab
        val currentTabSelectedPosition = binding.selectTabs.selectedTabPosition
        // Selects the tab only when it disagrees with the state, using the ordinal-to-position
        // mapping set up in onViewCreated.
        if (currentTabSelectedPosition != state.selectedSizeType.ordinal) {
            binding.selectTabs.getTabAt(state.selectedSizeType.ordinal)
                ?.let { tab ->
                    ignoreTabSelection = true
                    tab.select()
                    ignoreTabSelection = false
                }
        }

        // Update various layouts based on a new size type
        val selectedSizeType = state.selectedSizeType
        // Only 9:16 and 3:4 have their own layouts; EXPANDED hides both.
        cardBinding.portraitContent.isVisible = selectedSizeType == ShareStandardSizeType.RATIO_9_16
        cardBinding.standardContent.isVisible = selectedSizeType == ShareStandardSizeType.RATIO_3_4
        binding.contentContainer.applyFixedShareCardSize(selectedSizeType.toAspectRatio())
        // For 3:4 the model's bottom sits on top of modelBottomAnchor, for 9:16 it reaches the
        // parent's bottom, and EXPANDED leaves the constraints as they were; assigning the params
        // back makes the new constraints take effect.
        cardBinding.modelViewContainer.layoutParams
            ?.let { it as? ConstraintLayout.LayoutParams }
            ?.let { params ->
                when (selectedSizeType) {
                    ShareStandardSizeType.RATIO_3_4 -> {
                        params.apply {
                            bottomToTop = cardBinding.modelBottomAnchor.id
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                        }
                        cardBinding.modelViewContainer.layoutParams = params
                    }

                    ShareStandardSizeType.RATIO_9_16 -> {
                        params.apply {
                            bottomToTop = ConstraintLayout.LayoutParams.UNSET
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        }
                        cardBinding.modelViewContainer.layoutParams = params
                    }

                    ShareStandardSizeType.EXPANDED -> Unit
                }
            }
        // EXPANDED maps to null, so the annotation size last set stays in place; nothing happens
        // while fitnessModelView is still null.
        when (selectedSizeType) {
            ShareStandardSizeType.RATIO_3_4 -> AnnotationsSize.SMALL
            ShareStandardSizeType.RATIO_9_16 -> AnnotationsSize.MEDIUM
            ShareStandardSizeType.EXPANDED -> null
        }?.let { fitnessModelView?.setAnnotationsSize(it) }

        if (state.isShareContentVisible) {
            // Show/hide a screenshot preview
            val newScreenshotPreviewSelected = selectedSizeType == ShareStandardSizeType.EXPANDED
            binding.screenshotPreview.isVisible = newScreenshotPreviewSelected
            // The URI is loaded only when entering EXPANDED and cleared with null only when
            // leaving it, so repeated states with the same size do not reload the image.
            when {
                newScreenshotPreviewSelected && !screenshotPreviewShown -> {
                    binding.screenshotPreview.setupScreenshotPreview(this, extendedScreenshotUri)
                }

                !newScreenshotPreviewSelected && screenshotPreviewShown -> {
                    binding.screenshotPreview.setupScreenshotPreview(this, null)
                }

                else -> Unit
            }
            // The model stays hidden in EXPANDED; after any other size change it is hidden, then
            // shown again after 100 ms.
            if (newScreenshotPreviewSelected) {
                projectionResumeJob?.cancel()
                binding.modelContainer.isVisible = false
            } else if (selectSizeTabsVisibilityChanged) {
                projectionResumeJob?.cancel()
                binding.modelContainer.isVisible = false
                // Switching from 3:4 to 9:16 hides the model and shows it 100 ms later; another
                // switch within those 100 ms cancels the pending job and starts a new one.
                projectionResumeJob = viewLifecycleOwner.lifecycleScope.launch {
                    // Show the model again after a short delay
                    delay(100L)
                    binding.modelContainer.isVisible = true
                }
            } else {
                binding.modelContainer.isVisible = true
            }

            screenshotPreviewShown = newScreenshotPreviewSelected
        } else {
            // The model is made invisible, keeping its layout space, and screenshotPreviewShown
            // keeps its value.
            binding.modelContainer.isInvisible = true
        }

        // Stored last, so the next call compares against this state.
        this.selectedSizeType = state.selectedSizeType
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is NavigationEffect -> when (effect) {
                is NavigationEffect.OpenShareImage -> shareImage(effect.imageUri)
            }

            is ViewEffect -> when (effect) {
                is ViewEffect.ShareScreenshot -> {
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Captures contentContainer with 2048 as the capture argument; the bitmap
                        // is saved and shared, and a null URI from saving is reported as an error.
                        viewSnapshotter.capture(2048)
                            .onSuccess { bitmap ->
                                val shareImageUri = ShareHelper.saveBitmap(bitmap)
                                if (shareImageUri != null) {
                                    shareImage(shareImageUri)
                                } else {
                                    errorShower.showError(activity, IllegalStateException("Failed to save share screenshot"))
                                }
                            }
                            .onFailure { errorShower.showError(activity, it) }
                    }
                }

                is ViewEffect.ShowError -> errorShower.showError(activity, effect.throwable)
            }
        }
    }

    private fun handleResultState(state: ShareOptionsViewState) {
        // Does nothing until resultInfo is present; each result state fills the card's texts,
        // course data and stats rows.
        state.resultInfo?.let { resultInfo ->
            cardBinding.run {
                val repsWeightCardioStatsViews = listOf(repsStatsView, weightStatsView, cardioStatsView)
                dateTextView.text = resultInfo.dateText
                courseView.setCourseData(resultInfo.courseInfo)
                durationTextView.setTextOrDisable(resultInfo.durationText)
                caloriesTextView.setTextOrDisable(resultInfo.caloriesText)
                pulseTextView.setTextOrDisable(resultInfo.pulseText)
                resultInfo.repsStats.setupToView(repsStatsView)
                resultInfo.weightStats.setupToView(weightStatsView)
                resultInfo.cardioStats.setupToView(cardioStatsView)

                // Try to stretch visible stats rows to full width as much as possible
                containerContentInner.rearrangeStatsViewsForFullWidth(
                    repsWeightCardioStatsViews,
                    ShareStatsChainBounds(
                        ShareStatsChainAnchor(statsStartAnchor.id, ConstraintSet.END),
                        ShareStatsChainAnchor(statsEndAnchor.id, ConstraintSet.START)
                    )
                )
            }

            // Markers are applied only if the model view is already attached when the result state
            // arrives.
            fitnessModelView?.run {
                setMarkers(resultInfo.muscleMarkers)
                setMarkersEnabled(resultInfo.isMuscleMarkersEnabled)
            }
        }
    }

    /**
     * The chooser callback dispatches ShareAppChosen with the chosen component's package name, or
     * null when the intent has no chosen component.
     */
    private fun shareImage(imageUri: Uri) {
        startActivity(
            shareTargetChosenCallback
                .createChooser(
                    ShareHelper.createShareIntent(ShareHelper.ShareType.NATIVE, imageUri, requireActivity()),
                    getString(R.string.share),
                    { target ->
                        viewModel.dispatchAction(
                            Action.ShareAppChosen(
                                target.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName
                            )
                        )
                    }
                )
        )
    }

    /**
     * Maps a tab position to the size type with the same ordinal; positions outside the entries
     * are ignored.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (!ignoreTabSelection) {
                ShareStandardSizeType.entries.getOrNull(tab.position)
                    ?.let { viewModel.dispatchAction(Action.SelectedTab(it)) }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    companion object {
        const val TAG = "ShareOptionStandardFragment"

        private const val KEY_SCREENSHOT_URI = "extended_screenshot_uri"

        /**
         * Stores the screenshot URI under KEY_SCREENSHOT_URI, which extendedScreenshotUri requires
         * when it is read.
         */
        fun newInstance(screenshotUri: Uri): ShareOptionStandardFragment = ShareOptionStandardFragment().withArgs(
            KEY_SCREENSHOT_URI to screenshotUri
        )
    }

}
