/*
 * Hosts the analytics pages in a ViewPager2 with a TabLayout, one page per entry of tabs, in that
 * order. The starting tab comes from the ARG_TAB argument written by newInstance. Its position is
 * applied only on first creation, and each page is told whether it is the starting one. The tab
 * mediator and the pager adapter are created for each view and dropped in onDestroyView.
 */
package fitness.online.app.activity.main.fragment.analytics

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import fitness.online.app.activity.main.fragment.analytics.statistics.StatisticsFragment
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment
import fitness.online.app.databinding.FragmentAnalyticsBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate

/**
 * Analytics hub: one page per [AnalyticsTab], the tab passed to [newInstance] shown first.
 * Only tabs whose page is built are shown (the statistics page is still out).
 */
@AndroidEntryPoint
class AnalyticsFragment : Hilt_AnalyticsFragment(), ToolBarController {

    /**
     * The page order comes from tabs, not from the order of these constants. titleRes supplies the
     * tab's label.
     */
    enum class AnalyticsTab(@StringRes val titleRes: Int) {
        STATISTICS(R.string.analytics_tab_statistics),
        MUSCLES(R.string.analytics_tab_muscles),
        MEASUREMENTS(R.string.my_progress_measurements_title),
    }

    val viewModel by viewModels<AnalyticsViewModel>()

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentAnalyticsBinding::class)

    /** Read by the tab titles' configuration strategy. */
    val tabs: List<AnalyticsTab> = listOf(AnalyticsTab.STATISTICS, AnalyticsTab.MUSCLES, AnalyticsTab.MEASUREMENTS)

    /**
     * Kept so the mediator can be detached when the view is destroyed.
     */
    private var tabsMediator: TabLayoutMediator? = null

    override val title: String
        get() = getString(R.string.analytics_title)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument holds an enum name. valueOf throws IllegalArgumentException for a name with
        // no matching constant, and a missing argument gives null.
        val initialTab = requireArguments().getString(ARG_TAB)?.let { AnalyticsTab.valueOf(it) }
        // indexOf returns -1 for null or for a tab missing from tabs, which is coerced to 0, the
        // first page. MUSCLES gives 1.
        val initialPosition = tabs.indexOf(initialTab).coerceAtLeast(0)
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int): Fragment = createPage(tabs[position], position == initialPosition)
        }
        // With the three tabs listed, the bar is shown; a list with a single tab would hide it.
        binding.tabLayout.isVisible = tabs.size > 1
        // attach must come after the pager's adapter is set, because TabLayoutMediator.attach
        // throws when the ViewPager2 has none.
        tabsMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(getString(tabs[position].titleRes))
        }.also { it.attach() }
        // Skipped on recreation so the pager keeps its restored position. Passing false jumps to
        // the page without a scroll animation.
        if (savedInstanceState == null) binding.viewPager.setCurrentItem(initialPosition, false)
    }

    /**
     * Detaching removes the mediator's listeners from the pager and the tab layout. Clearing the
     * adapter drops the FragmentStateAdapter, which holds this fragment, from the pager.
     */
    override fun onDestroyView() {
        tabsMediator?.detach()
        tabsMediator = null
        binding.viewPager.adapter = null
        super.onDestroyView()
    }

    private fun createPage(tab: AnalyticsTab, isInitialPage: Boolean): Fragment = when (tab) {
        AnalyticsTab.STATISTICS -> StatisticsFragment.newInstance()
        AnalyticsTab.MUSCLES -> MusclesFragment()
        AnalyticsTab.MEASUREMENTS -> MeasurementsListFragment.newInstance()
        else -> throw IllegalStateException("Analytics page $tab is not built")
    }.apply {
        // Arguments already set by a page's own newInstance are kept. The page args are merged in,
        // and any key present in both is overwritten.
        arguments = (arguments ?: Bundle()).apply { putAll(AnalyticsPageFragmentArgs(isInitialPage).toBundle()) }
    }

    companion object {
        private const val ARG_TAB = "analytics_tab"

        fun newInstance(tab: AnalyticsTab = AnalyticsTab.STATISTICS): Fragment =
            AnalyticsFragment().apply { arguments = bundleOf(ARG_TAB to tab.name) }
    }
}
