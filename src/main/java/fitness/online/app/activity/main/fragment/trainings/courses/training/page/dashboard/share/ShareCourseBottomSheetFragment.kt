/*
 * Shows a bottom sheet listing course and statistics rows for sharing a training course, driven by
 * an Orbit view model. onCreateView binds the header, content and button layouts and builds a
 * delegate adapter whose row callbacks dispatch actions back to the view model. It then observes
 * state and side effects: states fill the list or close the sheet, while effects start a
 * plain-text share, open a statistics sheet or show a connection toast. On dismissal, the
 * check_tooltip argument and a persisted flag decide whether the share-course tooltip appears.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.TutorialStorage
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.trainingCourseDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.delegates.shareCourseInfoDelegate
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share.info.ShareInfoStatsBottomSheetFragment
import fitness.online.app.databinding.ViewBottomSheetContainerHeaderBinding
import fitness.online.app.databinding.ViewBottomSheetContainerOutlineGreenButtonsBinding
import fitness.online.app.databinding.ViewShareCourseBottomsheetContentBinding
import fitness.online.app.recycler.holder.delegates.loadingDelegate
import fitness.online.app.recycler.holder.delegates.retryDelegate
import fitness.online.app.recycler.holder.delegates.shareStatsDelegate
import fitness.online.app.recycler.holder.delegates.simpleDividerDelegate
import fitness.online.app.recycler.holder.delegates.titleWithMoreDelegate
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.BundleExtractorDelegate
import fitness.online.app.util.extensions.isConnectionError
import fitness.online.app.util.extensions.toast
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.toolTip.ShowTooltipObserver
import fitness.online.app.util.toolTip.ToolTipType
import fitness.online.app.util.viewbinding.viewLifecycle
import javax.inject.Inject
import kotlin.reflect.KProperty
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

class ShareCourseBottomSheetFragment : Hilt_ShareCourseBottomSheetFragment() {

    override val contentLayoutRes: Int
        get() = R.layout.view_share_course_bottomsheet_content
    override val buttonsLayoutRes: Int
        get() = R.layout.view_bottom_sheet_container_outline_green_buttons

    var contentBinding: ViewShareCourseBottomsheetContentBinding? = null
    var buttonsBinding: ViewBottomSheetContainerOutlineGreenButtonsBinding? = null
    /**
     * Assigned in onCreateView before the state observer starts, because handleState writes items
     * into it.
     */
    private var delegatesAdapter: AdapterWithDiff by viewLifecycle()
    val viewModel by viewModels<ShareCourseViewModel>()
    @Inject
    lateinit var errorShower: ErrorShower

    @Inject
    lateinit var tutorialStorage: TutorialStorage
    @Inject
    lateinit var showTooltipObserver: ShowTooltipObserver


    // Reads the check_tooltip argument, falling back to false when it is absent
    private val showTooltipIfAvailable: Boolean by BundleExtractorDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(CHECK_TOOLTIP_ARGS_KEY) ?: DEFAULT_CHECK_VALUE
        // Any non-Boolean stored under the key fails at once with a ClassCastException naming both
        // types, instead of being read as false.
        if (value !is Boolean) {
            throw ClassCastException(
                "Property for $CHECK_TOOLTIP_ARGS_KEY has different class type; " +
                    "expected: ${Boolean::class.simpleName} actual: ${value::class.simpleName}"
            )
        }
        value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null without binding anything if the base class produced no view.
        val rootView = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        ViewBottomSheetContainerHeaderBinding.bind(rootView).apply {
            // Title
            title.setVisibility(View.VISIBLE)
            title.setText(R.string.share_program_title)
        }
        // Main content view
        contentBinding =
            ViewShareCourseBottomsheetContentBinding.bind(
                (rootView.findViewById<View>(R.id.view_container) as ViewGroup).getChildAt(0)
            )
        // Bottom buttons
        buttonsBinding = ViewBottomSheetContainerOutlineGreenButtonsBinding.bind(rootView)

        // Recyclerview for courses
        delegatesAdapter = AdapterWithDiff(
            trainingCourseDelegate({},
                null,
                null,
                {},
                { _, _ -> },
                {}),
            shareCourseInfoDelegate(),
            titleWithMoreDelegate { viewModel.dispatchAction(Action.MoreStatisticsClicked) },
            shareStatsDelegate(),
            simpleDividerDelegate(),
            loadingDelegate(),
            retryDelegate { viewModel.dispatchAction(Action.RetryStatistics) }
        )

        // Change animations are turned off so diff updates that rebind a row do not cross-fade;
        // the cast requires the current item animator to be a SimpleItemAnimator.
        contentBinding?.recyclerView?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(requireContext())
            // Of the rows, only the more-statistics title and the retry row send actions to the
            // view model; the course delegate gets empty lambdas and nulls for its callbacks.
            adapter = delegatesAdapter
        }

        // Tied to the view lifecycle owner so state and effects stop arriving once the view is
        // destroyed.
        viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::handleSideEffects)

        // Share button
        buttonsBinding?.apply {
            // Only the second button is used, as the share action; the third is hidden.
            btnThird.setVisibility(View.GONE)
            btnSecond.setText(getString(R.string.share_program_button))
            btnSecond.setOnClickListener(::onShareSecondary)
        }

        return rootView
    }

    /**
     * The click only dispatches ShareClicked; the share intent itself starts in handleSideEffects
     * when a Navigation.ShareCourse effect arrives.
     */
    private fun onShareSecondary(v: View) {
        viewModel.dispatchAction(Action.ShareClicked)
    }

    private fun handleState(state: State) {
        // Error logs the message and closes the sheet; Loading changes nothing, so rows already
        // shown stay visible.
        when (state) {
            is State.Error -> {
                Timber.e("error on showing share course bottom sheet: ${state.message}")
                dismiss()
            }
            is State.Success -> {
                delegatesAdapter.setItems(state.items)
            }
            is State.Loading -> {}
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The stored flag defaults to true, so the first dismissal of a sheet opened with the
        // argument true shows the tooltip and writes false, and later dismissals skip it. A sheet
        // opened with false never reads or changes the flag.
        if(showTooltipIfAvailable) {
                if (tutorialStorage.persistentStorage.getValueOrDefault(
                tutorialStorage.shouldShowShareCourseTooltip,
                true
                    )
            ) {
                showTooltipObserver.showToolTip(ToolTipType.SHARE_COURSE)
            tutorialStorage.persistentStorage.setValue(
                        tutorialStorage.shouldShowShareCourseTooltip,
                        false
            )

            }
        }

    }

    /**
     * Only connection errors produce a toast; other errors are dropped here. Statistics open on
     * the child fragment manager, so they belong to this sheet.
     */
    private fun handleSideEffects(effect: SideEffect) {
        when (effect) {
            is ViewEffect.ShowError ->
                if (effect.error.isConnectionError()) toast(R.string.error_internet_connection, Toast.LENGTH_SHORT)
            is Navigation.ShareCourse -> {
                IntentHelper.sharePlainText(requireActivity(), effect.shareMessage)
            }
            is Navigation.OpenStatistics -> {
                ShareInfoStatsBottomSheetFragment.show(childFragmentManager,
                    effect.courseId
                )
            }
        }
    }

    companion object {
        private const val CHECK_TOOLTIP_ARGS_KEY = "check_tooltip"
        private const val DEFAULT_CHECK_VALUE = false

        /**
         * course_id is written under a literal key, so whatever reads it must use the same string.
         */
        fun newInstance(courseId: Long, showTooltipIfAvailable: Boolean) =
            ShareCourseBottomSheetFragment().withArgs(
                "course_id" to courseId,
                CHECK_TOOLTIP_ARGS_KEY to showTooltipIfAvailable
            )

        fun show(fragmentManager: FragmentManager, courseId: Long,
                 showTooltipIfAvailable: Boolean) {
            // Shows nothing if this manager already holds a fragment under the tag javaClass, so
            // repeated calls open at most one sheet.
            if (fragmentManager.findFragmentByTag("javaClass") == null) {
                newInstance(courseId, showTooltipIfAvailable).show(fragmentManager, "javaClass")
            }
        }
    }
}
