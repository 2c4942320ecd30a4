/*
 * Shows a share card built from a result (date, duration, calories, pulse, stats and muscle
 * markers), lets the user pick a card size through tabs, snapshots the card into an image and
 * opens the system share chooser. onViewCreated inflates the card into contentContainer, binds the
 * snapshotter to it, starts loading the 3D muscle model view and observes two view models: the
 * screen's own one for state and side effects, and the activity-scoped one that supplies the
 * result data. Tab picks go to the view model as SelectedTab, and the state that comes back is
 * applied by handleState, which reselects the tab with suppressTabCallback set so the pick is not
 * sent again. A Request side effect leads to a capture and a TakenScreenshot action;
 * OpenShareImage opens the chooser, whose pick comes back as ShareAppChosen.
 */
package fitness.online.app.activity.prileTec.share.standard.weak

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.awaitInitialization
import fitness.online.app.activity.prileTec.share.ShareOptionsViewModel
import fitness.online.app.activity.prileTec.share.ShareOptionsViewState
import fitness.online.app.activity.prileTec.share.standard.ShareStandardSizeType
import fitness.online.app.activity.prileTec.share.standard.ShareStatsChainAnchor
import fitness.online.app.activity.prileTec.share.standard.ShareStatsChainBounds
import fitness.online.app.activity.prileTec.share.standard.rearrangeStatsViewsForFullWidth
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
import fitness.online.app.util.ImageViewer.ShareHelper
import fitness.online.app.util.darkMode.DarkModeController
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.share.ShareTargetChosenCallback
import fitness.online.app.util.snapshot.ViewSnapshotter
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle
import fitness.online.app.util.viewbinding.viewLifecycleNullable
import fitness.online.app.uiKit.utils.extensions.toIdentityHashCodeString
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

class ShareOptionStandardWeakFragment : Hilt_ShareOptionStandardWeakFragment() {

	companion object {
		const val TAG = "ShareOptionStandardSnapshotFragment"

		/**
		 * Stores the screenshot Uri as a fragment argument under the key
		 * "extended_screenshot_uri".
		 */
		fun newInstance(
			screenshotUri: Uri,
		): ShareOptionStandardWeakFragment =
			ShareOptionStandardWeakFragment().withArgs("extended_screenshot_uri" to screenshotUri)
	}

	private val binding by FragmentViewBindingPropertyDelegate(this, FragmentShareOptionStandardBinding::class)
	/**
	 * These view-lifecycle-bound fields are tied to the view lifecycle, so they belong to the
	 * current view only and must not be read before onViewCreated sets them.
	 */
	private var cardBinding: ViewShareStandardCardBinding by viewLifecycle(null)

	/**
	 * Activity-scoped, so it is shared with other fragments of the same activity and supplies the
	 * result shown on the card.
	 */
	private val shareOptionsViewModel by activityViewModels<ShareOptionsViewModel>()
	private val viewModel by viewModels<ShareOptionStandardWeakViewModel>()
	private var viewSnapshotter: ViewSnapshotter by viewLifecycle(null)
	/**
	 * Stays null until the muscle model view is acquired, and for good if that fails; every use
	 * goes through a safe call, so those calls are skipped while it is null.
	 */
	private var fitnessModelView by viewLifecycleNullable<FitnessModelView>()
	private var shareTargetChosenCallback: ShareTargetChosenCallback by viewLifecycle(null)

	// Set while the tab is selected from the state, so the listener does not dispatch it back
	private var suppressTabCallback = false

	@Inject
	lateinit var muscleModelViewManager: MuscleModelViewManager

	@Inject
	lateinit var errorShower: ErrorShower

	/**
	 * Maps a tab position to a size type by ordinal, which works because setupTabs adds one tab
	 * per entry in entries order; getOrNull drops positions outside that range.
	 */
	private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
		override fun onTabSelected(tab: TabLayout.Tab) {
			if (!suppressTabCallback) {
				ShareStandardSizeType.entries.getOrNull(tab.position)
						?.let { viewModel.dispatchAction(Action.SelectedTab(it)) }
			}
		}
		override fun onTabUnselected(tab: TabLayout.Tab) = Unit
		override fun onTabReselected(tab: TabLayout.Tab) = Unit
	}

	/**
	 * Runs when the fragment itself is destroyed, not just its view, and tells the view model
	 * before the superclass tears down.
	 */
	override fun onDestroy() {
		viewModel.dispatchAction(Action.DestroyedScreen)
		super.onDestroy()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The card is attached to contentContainer, which is also the snapshot target, so only the
		// card and its container are captured.
		cardBinding = ViewShareStandardCardBinding.inflate(
			LayoutInflater.from(createShareCardContext(requireActivity())),
			binding.contentContainer, true
		)
		// Sizes the container for 3:4 before any state arrives; handleState reapplies the size for
		// the selected type.
		binding.contentContainer.applyFixedShareCardSize(ShareStandardSizeType.RATIO_3_4.toAspectRatio())
		setupTabs()
		viewSnapshotter = ViewSnapshotter().apply {
			backgroundColor = requireContext().getColor(R.color.bgPrimaryScreen)
		}
		viewSnapshotter.bindTargetView(binding.contentContainer)
		shareTargetChosenCallback = ShareTargetChosenCallback(
			requireContext(),
			viewLifecycleOwner.lifecycle
		)
		// Waits for the manager to initialize, then requests a model view keyed by the container's
		// identity hash code string, themes it to match dark mode and fills the container with it.
		viewLifecycleOwner.lifecycleScope.launch {
			muscleModelViewManager
					.awaitInitialization(10000L)
			muscleModelViewManager
					.getModelView(cardBinding.modelViewContainer.toIdentityHashCodeString())
					.onSuccess { modelView ->
						modelView.setTheme(if (DarkModeController.isDarkModeEnabled()) {
							FitnessModelViewTheme.DARK
						} else {
							FitnessModelViewTheme.LIGHT
						})
						modelView.setFullscreenEnabled(false)
						modelView.setResetCameraButtonVisibilityEnabled(false)
						cardBinding.modelViewContainer.addView(
							modelView,
							FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT
							)
						)
						fitnessModelView = modelView
					}
					.onFailure { Timber.e(it, "Failed to acquire FitnessModelView") }
					.onFinally { _, _ ->
						viewModel.dispatchAction(Action.FinishedMuscleModelInitialization(MuscleModelViewType.SCENE))
						// handleState also sets progressView from isProgressVisible, so whichever
						// runs last decides its visibility.
						viewLifecycleOwner.lifecycleScope.launch { showProgress(false) }
					}
		}
		binding.shareButton.setOnClickListener { viewModel.dispatchAction(Action.ClickedDone) }
		// Both observers are bound to the view lifecycle, so updates stop when the view is
		// destroyed.
		viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffect)
		shareOptionsViewModel.observe(viewLifecycleOwner, state = ::handleResultState)
	}

	/**
	 * The listener is added after the tabs because TabLayout selects the first added tab on its
	 * own; attaching it earlier would dispatch that automatic pick as a user choice.
	 */
	private fun setupTabs() = binding.selectTabs.run {
		ShareStandardSizeType.entries.forEach { addTab(newTab().setText(getString(it.getTitleRes()))) }
		addOnTabSelectedListener(tabSelectedListener)
	}

	private fun handleState(state: ViewState) {
		binding.selectTabs.isInvisible = !state.isSelectSizeTabsVisible
		binding.progressView.isVisible = state.isProgressVisible
		binding.shareButton.isEnabled = state.isShareContentVisible

		// Only reselects when the tab differs from the state; select() calls the listener at once,
		// so the flag set around it keeps the state's own choice from being dispatched back as
		// SelectedTab.
		if (binding.selectTabs.selectedTabPosition != state.selectedSizeType.ordinal) {
			binding.selectTabs.getTabAt(state.selectedSizeType.ordinal)?.let {
				suppressTabCallback = true
				it.select()
				suppressTabCallback = false
			}
		}

		// For EXPANDED both content groups are hidden, since each check matches one type only.
		cardBinding.portraitContent.isVisible = state.selectedSizeType == ShareStandardSizeType.RATIO_9_16
		cardBinding.standardContent.isVisible = state.selectedSizeType == ShareStandardSizeType.RATIO_3_4

		binding.contentContainer.applyFixedShareCardSize(state.selectedSizeType.toAspectRatio())
		val modelViewContainer = cardBinding.modelViewContainer
		(modelViewContainer.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
			when (state.selectedSizeType) {
				ShareStandardSizeType.RATIO_3_4 -> {
					params.bottomToTop = cardBinding.modelBottomAnchor.id
					params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
					modelViewContainer.layoutParams = params
				}
				ShareStandardSizeType.RATIO_9_16 -> {
					params.bottomToTop = ConstraintLayout.LayoutParams.UNSET
					params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
					modelViewContainer.layoutParams = params
				}
				ShareStandardSizeType.EXPANDED -> Unit
			}
		}
		when (state.selectedSizeType) {
			ShareStandardSizeType.EXPANDED -> Unit
			ShareStandardSizeType.RATIO_3_4 -> fitnessModelView?.setAnnotationsSize(AnnotationsSize.SMALL)
			ShareStandardSizeType.RATIO_9_16 -> fitnessModelView?.setAnnotationsSize(AnnotationsSize.MEDIUM)
		}

		// resultScreenshot is hidden in both branches; the preview with previewImageUri shows only
		// while share content is visible.
		if (state.isShareContentVisible) {
			binding.resultScreenshot.isInvisible = true
			binding.screenshotPreview.isVisible = true
			binding.screenshotPreview.setupScreenshotPreview(this@ShareOptionStandardWeakFragment, state.previewImageUri)
		} else {
			binding.resultScreenshot.isInvisible = true
			binding.screenshotPreview.isInvisible = true
		}
	}

	/**
	 * Request captures the card, OpenShareImage opens the chooser and ShowError shows the
	 * throwable.
	 */
	private fun handleSideEffect(effect: SideEffect) = when (effect) {
		is ViewEffect.Request -> provideResultScreenshot(effect.sizeType)
		is Navigation.OpenShareImage -> {
			// ShareAppChosen is dispatched through the callback once a share target is picked in
			// the chooser.
			startActivity(shareTargetChosenCallback.createChooser(
					ShareHelper.createShareIntent(ShareHelper.ShareType.NATIVE, effect.imageUri, requireActivity()),
					getString(R.string.share)
			) { target ->
				viewModel.dispatchAction(
					Action.ShareAppChosen(target.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName)
				)
			})
		}
		is ViewEffect.ShowError -> errorShower.showError(activity, effect.throwable)
	}

	private fun handleResultState(state: ShareOptionsViewState) = cardBinding.bindResultState(state)

	/**
	 * Does nothing while resultInfo is null. Markers are set only if the model view exists at that
	 * moment; a result bound earlier skips them.
	 */
	private fun ViewShareStandardCardBinding.bindResultState(state: ShareOptionsViewState) {
		state.resultInfo?.run {
			val statsViewToGroup = listOf(repsStatsView, weightStatsView, cardioStatsView)

			dateTextView.text = dateText

			courseView.setCourseData(courseInfo)
			durationTextView.setTextOrDisable(durationText)
			caloriesTextView.setTextOrDisable(caloriesText)
			pulseTextView.setTextOrDisable(pulseText)

			repsStats.setupToView(repsStatsView)
			weightStats.setupToView(weightStatsView)
			cardioStats.setupToView(cardioStatsView)

			// Stats are chained between the end of the start view and the start of the end view
			containerContentInner.rearrangeStatsViewsForFullWidth(
				statsViewToGroup,
				ShareStatsChainBounds(
					ShareStatsChainAnchor(statsStartAnchor.id, ConstraintSet.END),
					ShareStatsChainAnchor(statsEndAnchor.id, ConstraintSet.START)
				)
			)

			fitnessModelView?.setMarkers(muscleMarkers)
			fitnessModelView?.setMarkersEnabled(isMuscleMarkersEnabled)
		}
	}

	private fun showProgress(show: Boolean) {
		binding.progressView.isVisible = show
	}

	/**
	 * A zero width or height means the card has not been measured yet, so the call is retried once
	 * doOnLayout reports a layout; otherwise the capture runs on the view lifecycle scope, sending
	 * TakenScreenshot with the image and the requested size type on success and showing the error
	 * on failure.
	 */
	private fun provideResultScreenshot(sizeType: ShareStandardSizeType) {
		// The snapshot needs a measured card, so wait for a layout first
		if (binding.contentContainer.width == 0 || binding.contentContainer.height == 0) binding.contentContainer.doOnLayout {
			provideResultScreenshot(sizeType)
		} else {
			viewLifecycleOwner.lifecycleScope.launch {
				viewSnapshotter
						.capture(2048)
						.onSuccess { viewModel.dispatchAction(Action.TakenScreenshot(it, sizeType)) }
						.onFailure { errorShower.showError(activity, it) }
			}
		}
	}

}
