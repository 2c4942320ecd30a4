/*
 * Signs up a user and opens the analytics screen from the More menu. It checks the screen's title
 * and its three tabs in order, and that the tab strip shows one tab per entry of hub.tabs.
 * Selecting the third tab must attach a measurements list child fragment that has a view. The main
 * activity is closed in finally whatever the outcome.
 */
package fitness.online.app.measurements

import com.google.android.material.tabs.TabLayout
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment
import fitness.online.app.activity.main.fragment.measurements.list.MeasurementsListFragment
import fitness.online.app.databinding.FragmentAnalyticsBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.more.SettingsScreens.openMoreRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The analytics hub (job 57), for a user signed up through the app: the More menu's analytics row
 * opens the hub with the tabs whose pages are built.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobsTest {

    // Job 57
    @Test
    fun moreAnalyticsOpensTheHubWithItsTabs() {
        val user = SignedInUser.signUp()
        try {
            user.openMoreRow(R.id.item_analytics)
            val hub = user.awaitTop<AnalyticsFragment>()
            assertEquals(user.activity.getString(R.string.analytics_title), hub.title)
            val tabs: TabLayout = FragmentAnalyticsBinding.bind(hub.requireView()).tabLayout
            assertEquals(listOf(AnalyticsFragment.AnalyticsTab.STATISTICS, AnalyticsFragment.AnalyticsTab.MUSCLES, AnalyticsFragment.AnalyticsTab.MEASUREMENTS), hub.tabs)
            assertEquals(hub.tabs.size, tabs.tabCount)
            assertEquals(user.activity.getString(R.string.my_progress_measurements_title), tabs.getTabAt(2)!!.text)
            // Index 2 is MEASUREMENTS in the list asserted above. The child fragment is polled for
            // rather than read right after select().
            tabs.getTabAt(2)!!.select()
            await("the measurements page") {
                hub.childFragmentManager.fragments.firstOrNull { it is MeasurementsListFragment && it.view != null }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
