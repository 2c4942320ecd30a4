/*
 * Shows share options as two tabs whose selection goes round through an activity-scoped view
 * model: a tap dispatches SelectedTab, and each emitted state picks the selected tab and the
 * visible child fragment. Children sit in containerTabContent and are found by tag, so an existing
 * child is reused and only shown or hidden. Nothing is shown until the state carries a result.
 * When the muscle model reports UNSUPPORTED, the tab strip stays hidden and the selfie child is
 * forced.
 */
package fitness.online.app.activity.prileTec.share

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.domain.MuscleModelViewManager
import fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieFragment
import fitness.online.app.activity.prileTec.share.standard.ShareOptionStandardFragment
import fitness.online.app.activity.prileTec.share.standard.weak.ShareOptionStandardWeakFragment
import fitness.online.app.databinding.FragmentShareOptionsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.WeakDeviceHelper
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

class ShareOptionsFragment :
    Hilt_ShareOptionsFragment(),
    ToolBarController {

    companion object {
        fun newInstance() =
            ShareOptionsFragment()

        const val TAG = "ShareOptionsFragment"
    }

    @Inject
    lateinit var muscleModelViewManager: MuscleModelViewManager

    override val title: String
        get() = getString(R.string.share_options_title)

    private val bindingDelegate = FragmentViewBindingPropertyDelegate(
        this,
        FragmentShareOptionsBinding::class
    )

    private val binding by bindingDelegate
    private val viewModel by activityViewModels<ShareOptionsViewModel>()

    /**
     * Read once, when the fragment is constructed, to choose for tab 0 between the standard child
     * and the weak-device variant.
     */
    private val supportsStandardShare = WeakDeviceHelper.isNotWeakDevice()

    // Set while a tab is selected programmatically so the listener does not dispatch it back.
    private var suppressTabCallback = false

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            if (suppressTabCallback) return
            viewModel.dispatchAction(ShareOptionsAction.SelectedTab(tab.position))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }

    override fun onDestroyView() {
        // onViewCreated adds the listener each time the view is rebuilt, so it must be removed
        // here or it would be registered twice.
        binding.containerTabs.removeOnTabSelectedListener(tabListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tabs and the listener are set up only when the muscle model is supported; otherwise
        // handleState forces index 1 and the strip stays hidden.
        if (muscleModelViewManager.initState.value != MuscleModelViewManager.InitState.UNSUPPORTED) {
            val containerTabs = binding.containerTabs

            // Skips adding tabs the layout already holds. Position 0 is standard and 1 is selfie,
            // matching the indices handleState maps to child tags.
            if (containerTabs.tabCount == 0) {
                containerTabs.addTab(
                    containerTabs.newTab()
                        .setText(getString(R.string.share_options_type_standart))
                )
                containerTabs.addTab(
                    containerTabs.newTab()
                        .setText(getString(R.string.share_options_type_selfie))
                )
            }

            containerTabs.addOnTabSelectedListener(tabListener)
        }
        // States are collected against the view lifecycle, so handleState runs only while the
        // binding exists.
        viewModel.observe(viewLifecycleOwner, state = ::handleState)
    }

    private fun handleState(state: ShareOptionsViewState) {
        val hasResult = state.resultInfo != null

        val isSupported = muscleModelViewManager.initState.value != MuscleModelViewManager.InitState.UNSUPPORTED

        // The strip needs both a result and support, but the content needs only a result, so
        // unsupported devices still see the selfie child.
        binding.containerTabs.isVisible = hasResult && isSupported
        binding.containerTabContent.isVisible = hasResult

        if (!hasResult) {
            // Committing after state is saved throws, so hiding is skipped in that window.
            if (!childFragmentManager.isStateSaved) {
                val fragmentTags = listOf(
                    "ShareOptionStandardFragment",
                    "ShareOptionStandardSnapshotFragment",
                    "ShareOptionSelfieFragment"
                )
                val fragmentsToHide = fragmentTags
                    .mapNotNull { childFragmentManager.findFragmentByTag(it) }
                    .filter { it.isAdded && !it.isHidden }

                if (fragmentsToHide.isNotEmpty()) {
                    childFragmentManager.commit {
                        setReorderingAllowed(true)
                        fragmentsToHide.forEach { hide(it) }
                    }
                }
            }
        } else {
            // Unsupported devices use index 1 whatever the state holds; for example, a state index
            // of 0 becomes 1.
            val newTabIndex = if (isSupported) state.selectedTabIndex else 1

            val currentTabPosition = binding.containerTabs.selectedTabPosition

            if (isSupported && currentTabPosition != newTabIndex) {
                val targetTab = binding.containerTabs.getTabAt(newTabIndex)
                if (targetTab != null) {
                    // select() notifies listeners at once, and this flag stops that echo from
                    // dispatching SelectedTab back to the view model.
                    suppressTabCallback = true
                    targetTab.select()
                    suppressTabCallback = false
                }
            }

            val supportsStandard = supportsStandardShare

            if (!childFragmentManager.isStateSaved) {
                // Any index other than 0 or 1 maps to null, and no transaction runs.
                val newTag = when (newTabIndex) {
                    0 -> if (supportsStandard) "ShareOptionStandardFragment" else "ShareOptionStandardSnapshotFragment"
                    1 -> "ShareOptionSelfieFragment"
                    else -> null
                }

                if (newTag != null) {
                    // Reuses a child already registered under the tag so its state is kept;
                    // otherwise it builds a new one, passing the screenshot URI for tab 0.
                    val targetFragment = childFragmentManager.findFragmentByTag(newTag)
                        ?: when (newTabIndex) {
                            0 -> if (supportsStandard) ShareOptionStandardFragment.newInstance(
                                viewModel.screenshotUri
                            ) else ShareOptionStandardWeakFragment.newInstance(viewModel.screenshotUri)

                            1 -> ShareOptionSelfieFragment.newInstance()
                            else -> null
                        }

                    if (targetFragment != null) {
                        childFragmentManager.commit {
                            setReorderingAllowed(true)

                            val allTags = listOf(
                                "ShareOptionStandardFragment",
                                "ShareOptionStandardSnapshotFragment",
                                "ShareOptionSelfieFragment"
                            )
                            // Hides every other known child that is still visible, so only the
                            // target shows in the shared container.
                            allTags.forEach { tag ->
                                val f = childFragmentManager.findFragmentByTag(tag)
                                if (f != null && f != targetFragment && f.isAdded && !f.isHidden) {
                                    hide(f)
                                }
                            }

                            // A new child is added under its tag so later lookups find it; an
                            // existing hidden child is only shown.
                            if (!targetFragment.isAdded) {
                                add(R.id.containerTabContent, targetFragment, newTag)
                            } else if (targetFragment.isHidden) {
                                show(targetFragment)
                            }
                        }
                    }
                }
            }
        }
    }
}
