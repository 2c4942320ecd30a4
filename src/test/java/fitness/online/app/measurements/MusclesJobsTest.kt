package fitness.online.app.measurements

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.core.view.children
import fitness.online.app.R
import fitness.online.app.TestBackend
import fitness.online.app.analytics.modelviewer.FitnessModelView
import fitness.online.app.analytics.modelviewer.fullscreen.FullscreenDialog
import fitness.online.app.view.widget.MuscleModelView
import fitness.online.app.activity.main.fragment.analytics.AnalyticsFragment
import fitness.online.app.activity.main.fragment.analytics.muscles.MusclesFragment
import fitness.online.app.databinding.FragmentAnalyticsBinding
import fitness.online.app.databinding.FragmentMusclesBinding
import fitness.online.app.databinding.ItemMusclesHeaderViewBinding
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MusclesHeaderDelegateItem
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.delegates.AdapterWithDiff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Muscle-load analytics (job 59), for a user signed up through the app: More → Analytics opens the
 * hub on its muscles tab.
 */
@RunWith(RobolectricTestRunner::class)
class MusclesJobsTest {

    private fun SignedInUser.openMusclesList(): RecyclerView {
        openMoreRow(R.id.item_analytics)
        val hub = awaitTop<AnalyticsFragment>()
        FragmentAnalyticsBinding.bind(hub.requireView()).tabLayout.getTabAt(1)!!.select()
        val page = await("the muscles page") {
            hub.childFragmentManager.fragments.firstOrNull { it is MusclesFragment && it.view != null } as MusclesFragment?
        }
        return FragmentMusclesBinding.bind(page.requireView()).recyclerView
    }

    private fun RecyclerView.header(): MusclesHeaderDelegateItem =
        (adapter as AdapterWithDiff).items.orEmpty().filterIsInstance<MusclesHeaderDelegateItem>().first()

    // Job 59: a subscriber's model card shows the 3D body model (a view of the shared model pool),
    // which opens fullscreen and comes back.
    @Test
    fun subscribersModelCardShowsTheBodyModelAndItsFullscreen() {
        val signedUp = SignedInUser.signUp()
        TestBackend.server.subscribe(signedUp.email)
        val user = signedUp.restart()
        try {
            val list = user.openMusclesList()
            await("the unlocked model card") { list.header().takeIf { it.muscleModelViewState == MuscleModelView.State.UNLOCKED } }
            val card = ItemMusclesHeaderViewBinding.bind(list.rowView("header_list_id")).viewMuscleModel
            val model = await("the model in the card") { card.children.filterIsInstance<FitnessModelView>().firstOrNull() }
            assertTrue(model.isAttachedToWindow)
            assertEquals(model.getCameraState(), card.cameraState)
            // Fullscreen: the model moves into the dialog, and its button brings it back to the card.
            model.findViewById<View>(R.id.btnFullscreen)!!.performClick()
            val dialog = await("the fullscreen dialog") { (ShadowDialog.getLatestDialog() as? FullscreenDialog)?.takeIf { it.isShowing } }
            assertEquals(dialog.window!!.decorView, model.rootView)
            model.findViewById<View>(R.id.btnFullscreen)!!.performClick()
            await("the model back in the card") { model.takeIf { !dialog.isShowing && it.parent != null && it.rootView == card.rootView } }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    // Job 59, rule: without a subscription the card stays locked and holds no model.
    @Test
    fun modelCardIsLockedWithoutASubscription() {
        val user = SignedInUser.signUp()
        try {
            val list = user.openMusclesList()
            await("the locked model card") { list.header().takeIf { it.muscleModelViewState == MuscleModelView.State.LOCKED } }
            val card = ItemMusclesHeaderViewBinding.bind(list.rowView("header_list_id")).viewMuscleModel
            assertTrue(card.children.none { it is FitnessModelView })
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    // The chosen period is loaded and kept: the page opens on it the next time.
    @Test
    fun chosenPeriodIsKeptForTheNextVisit() {
        val user = SignedInUser.signUp()
        try {
            var list = user.openMusclesList()
            val header = ItemMusclesHeaderViewBinding.bind(list.rowView("header_list_id"))
            assertEquals(4, header.periodTabLayout.tabCount)
            header.periodTabLayout.getTabAt(1)!!.select()
            await("the week's loads") { list.header().takeIf { it.selectedPeriodTabIndex == 1 } }
            user.activity.onBackPressedDispatcher.onBackPressed()
            idle()
            list = user.openMusclesList()
            await("the week on the next visit") { list.header().takeIf { it.selectedPeriodTabIndex == 1 } }
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    // Job 59: a new user has no workouts yet, so the page ends its loading on the "no data" row.
    @Test
    fun analyticsMusclesTabShowsTheLoadOfNoWorkoutsYet() {
        val user = SignedInUser.signUp()
        try {
            user.openMoreRow(R.id.item_analytics)
            val hub = user.awaitTop<AnalyticsFragment>()
            val tabs = FragmentAnalyticsBinding.bind(hub.requireView()).tabLayout
            assertEquals(user.activity.getString(R.string.analytics_tab_muscles), tabs.getTabAt(1)!!.text)
            tabs.getTabAt(1)!!.select()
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
