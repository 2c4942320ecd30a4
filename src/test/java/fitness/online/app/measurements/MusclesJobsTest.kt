package fitness.online.app.measurements

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment
import fitness.online.app.databinding.FragmentAnalyticsBinding
import fitness.online.app.databinding.FragmentMusclesBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.delegates.AdapterWithDiff
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Muscle-load analytics (job 59), for a user signed up through the app: More → Analytics opens the
 * hub on its muscles tab.
 */
@RunWith(RobolectricTestRunner::class)
class MusclesJobsTest {

    // Job 59: a new user has no workouts yet, so the page ends its loading on the "no data" row.
    @Test
    fun analyticsMusclesTabShowsTheLoadOfNoWorkoutsYet() {
        val user = SignedInUser.signUp()
        try {
            user.openMoreRow(R.id.item_analytics)
            val hub = user.awaitTop<AnalyticsFragment>()
            val tabs = FragmentAnalyticsBinding.bind(hub.requireView()).tabLayout
            assertEquals(user.activity.getString(R.string.analytics_tab_muscles), tabs.getTabAt(0)!!.text)
            val page = await("the muscles page") {
                hub.childFragmentManager.fragments.firstOrNull { it is MusclesFragment && it.view != null } as MusclesFragment?
            }
            val list: RecyclerView = FragmentMusclesBinding.bind(page.requireView()).recyclerView
            val empty = await("the no-data row") {
                (list.adapter as AdapterWithDiff).items.orEmpty().filterIsInstance<EmptyDataDelegateItem>().firstOrNull()
            }
            assertEquals(R.string.common_chart_no_data, empty.titleRes)
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
