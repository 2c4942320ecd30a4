/*
 * Drives the muscles analytics page as a signed-up user under Robolectric, and checks both the
 * adapter's items and the views bound to its rows. Each test reaches the page's RecyclerView
 * through openMusclesList. It then reads state from the MusclesHeaderDelegateItem in the
 * AdapterWithDiff list and from header views found by row id, waiting with await until the list,
 * which loads asynchronously, reaches the expected state. To check that a choice persists, a test
 * leaves the hub with a back press, idles the looper and reopens the page, so the fresh list must
 * show the saved value. Every test tears down the user's main activity in a finally block, so a
 * failed assertion does not leave it alive for later tests.
 */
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
import fitness.online.app.main.SignedInUser.Companion.clickRow
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupFilterDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupHeaderItemDelegate
import fitness.online.app.activity.main.fragment.analytics.muscles.delegates.MuscleGroupPercentagesDelegateItem
import fitness.online.app.activity.main.fragment.analytics.muscles.selection.MuscleGroupSelectionBottomSheetFragment
import fitness.online.app.databinding.ItemMuscleGroupOpenSelectionBinding
import fitness.online.app.databinding.ViewBottomSheetContainerOutlineGreenButtonsBinding
import fitness.online.app.databinding.ViewSimpleSelectionDialogBinding
import fitness.online.app.workout.WorkoutScreens
import androidx.core.widget.NestedScrollView
import android.view.ViewGroup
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

    /**
     * Opens Analytics from the More tab, selects the hub's second tab (index 1) and returns the
     * RecyclerView of the MusclesFragment child shown there. The page is looked up through await
     * because the selected tab's fragment appears after the selection.
     */
    private fun SignedInUser.openMusclesList(): RecyclerView {
        openMoreRow(R.id.item_analytics)
        val hub = awaitTop<AnalyticsFragment>()
        // getTabAt(1)!! throws if the hub has fewer than two tabs. The muscles test further down
        // checks that index 1 carries the muscles title.
        FragmentAnalyticsBinding.bind(hub.requireView()).tabLayout.getTabAt(1)!!.select()
        val page = await("the muscles page") {
            // A MusclesFragment that has been added but has no view yet is skipped, because
            // requireView on the next line would throw for it.
            hub.childFragmentManager.fragments.firstOrNull { it is MusclesFragment && it.view != null } as MusclesFragment?
        }
        return FragmentMusclesBinding.bind(page.requireView()).recyclerView
    }

    /**
     * A snapshot of the adapter's current items, or an empty list when the adapter holds null. The
     * cast throws if the adapter is not an AdapterWithDiff.
     */
    private fun RecyclerView.items() = (adapter as AdapterWithDiff).items.orEmpty()

    /**
     * first() throws NoSuchElementException while the list has no header item, so a caller's block
     * throws rather than returning null in that case.
     */
    private fun RecyclerView.header(): MusclesHeaderDelegateItem =
        (adapter as AdapterWithDiff).items.orEmpty().filterIsInstance<MusclesHeaderDelegateItem>().first()

    // Job 59: a subscriber's model card shows the 3D body model (a view of the shared model pool),
    // which opens fullscreen and comes back.
    @Test
    fun subscribersModelCardShowsTheBodyModelAndItsFullscreen() {
        // The subscription is granted on the test server after sign-up, and the app is restarted
        // before the page opens, so the page loads for a subscribed account.
        val signedUp = SignedInUser.signUp()
        TestBackend.server.subscribe(signedUp.email)
        val user = signedUp.restart()
        try {
            val list = user.openMusclesList()
            // The test waits for UNLOCKED before it looks for the model, because a locked card
            // holds no FitnessModelView, as the next test checks.
            await("the unlocked model card") { list.header().takeIf { it.muscleModelViewState == MuscleModelView.State.UNLOCKED } }
            val card = ItemMusclesHeaderViewBinding.bind(list.rowView("header_list_id")).viewMuscleModel
            // Only the card's direct children are searched.
            val model = await("the model in the card") { card.children.filterIsInstance<FitnessModelView>().firstOrNull() }
            assertTrue(model.isAttachedToWindow)
            assertEquals(model.getCameraState(), card.cameraState)
            // Fullscreen: the model moves into the dialog, and its button brings it back to the card.
            model.findViewById<View>(R.id.btnFullscreen)!!.performClick()
            val dialog = await("the fullscreen dialog") { (ShadowDialog.getLatestDialog() as? FullscreenDialog)?.takeIf { it.isShowing } }
            // The model's root view being the dialog's decor view shows that this same view
            // instance now sits in the dialog's window.
            assertEquals(dialog.window!!.decorView, model.rootView)
            // The fullscreen button is found on the model again; the model now sits in the dialog,
            // so this click should close it.
            model.findViewById<View>(R.id.btnFullscreen)!!.performClick()
            // All three conditions must hold: the dialog is closed, the model has a parent again,
            // and it shares the card's root, which puts it back in the activity's hierarchy.
            await("the model back in the card") { model.takeIf { !dialog.isShowing && it.parent != null && it.rootView == card.rootView } }
            // The dashboard widget switch shows whether the widget is on; a tap turns it over, as
            // the next visit shows.
            val widgetSwitch = ItemMusclesHeaderViewBinding.bind(list.rowView("header_list_id")).switchWidget
            // The item's flag and the switch must agree before the tap; otherwise the flip checked
            // below would mean nothing.
            val wasOn = list.header().isMuscleModelWidgetChecked
            assertEquals(wasOn, widgetSwitch.isChecked)
            widgetSwitch.performClick()
            // The test waits on the item rather than on the switch view, so the new value has to
            // reach the list's data.
            await("the widget turned over") { list.header().takeIf { it.isMuscleModelWidgetChecked != wasOn } }
            user.activity.onBackPressedDispatcher.onBackPressed()
            // Draining the looper lets the back navigation finish before the hub is opened again.
            idle()
            // The reopened page builds a new list, so a flipped flag here must come from the saved
            // value.
            val again = user.openMusclesList()
            await("the widget turned over at the next visit") { again.header().takeIf { it.isMuscleModelWidgetChecked != wasOn } }
            assertEquals(!wasOn, ItemMusclesHeaderViewBinding.bind(again.rowView("header_list_id")).switchWidget.isChecked)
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
            // The card has no FitnessModelView among its direct children at all.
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
            // var, because the list is replaced by the one from the reopened page.
            var list = user.openMusclesList()
            val header = ItemMusclesHeaderViewBinding.bind(list.rowView("header_list_id"))
            // The period tab layout is expected to hold exactly four tabs. Selecting index 1 below
            // gives the period that the awaited labels call the week.
            assertEquals(4, header.periodTabLayout.tabCount)
            header.periodTabLayout.getTabAt(1)!!.select()
            // Waiting for selectedPeriodTabIndex on the item shows that the tab choice reached the
            // list's data, and not only the tab view.
            await("the week's loads") { list.header().takeIf { it.selectedPeriodTabIndex == 1 } }
            user.activity.onBackPressedDispatcher.onBackPressed()
            idle()
            list = user.openMusclesList()
            // The new list opens with index 1 already selected, with no tap on this visit.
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
            // This confirms that tab index 1, the tab openMusclesList relies on, carries the
            // muscles title.
            assertEquals(user.activity.getString(R.string.analytics_tab_muscles), tabs.getTabAt(1)!!.text)
            tabs.getTabAt(1)!!.select()
            val page = await("the muscles page") {
                hub.childFragmentManager.fragments.firstOrNull { it is MusclesFragment && it.view != null } as MusclesFragment?
            }
            val list: RecyclerView = FragmentMusclesBinding.bind(page.requireView()).recyclerView
            // Loading ends on an EmptyDataDelegateItem for a user with no workouts; firstOrNull
            // yields null until that row is in the list.
            val empty = await("the no-data row") {
                (list.adapter as AdapterWithDiff).items.orEmpty().filterIsInstance<EmptyDataDelegateItem>().firstOrNull()
            }
            assertEquals(R.string.common_chart_no_data, empty.titleRes)
        } finally {
            user.main.pause().stop().destroy()
        }
    }

    // Job 59: after a workout, a subscriber charts every muscle level, opens the muscle-group
    // selection from its filter row, keeps one group and sees only that group's loads.
    @Test
    fun chosenMuscleGroupIsTheOnlyOneCharted() {
        // One exercise page with a single set, for a subscribed user; the second value of the
        // returned pair is not used.
        val (user, _) = WorkoutScreens.onExercisePage(sets = 1, subscribed = true)
        try {
            // The screen returned by finishedWorkout is torn down right away. Only the user's main
            // activity is used from here on.
            WorkoutScreens.finishedWorkout(user).pause().stop().destroy()
            // A finger's first touch: in Robolectric's keyboard mode the sheet's drag handle takes
            // focus and its tooltip redraws every frame, so the looper never idles.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
            val list = user.openMusclesList()
            // The chart type at tab index 2 is the one under which the list shows per-group
            // headers and the group filter row awaited next.
            ItemMusclesHeaderViewBinding.bind(list.rowView("header_list_id")).chartTypeTabLayout.getTabAt(2)!!.select()
            val allGroups = user.activity.getString(R.string.muscles_open_selection_all_value)
            // The block yields null until the group header ids are exactly {2, 3} and there is
            // exactly one filter row showing the all-groups text. singleOrNull gives null for zero
            // rows or for several.
            await("both groups' loads") {
                list.items().takeIf { items ->
                    items.filterIsInstance<MuscleGroupHeaderItemDelegate>().map { it.id }.toSet() == setOf(2, 3) &&
                        items.filterIsInstance<MuscleGroupFilterDelegateItem>().singleOrNull()?.selectedMuscleValue == allGroups
                }
            }
            val filterRow = ItemMuscleGroupOpenSelectionBinding.bind(list.rowView("open_muscles_selection_item_id"))
            assertTrue(allGroups in filterRow.tv.text.toString())
            // A tap on the filter row's text opens the group selection sheet as a child of the
            // muscles page.
            filterRow.tv.performClick()
            idle()
            // findFragment walks up from the list view to the fragment that owns it, which is the
            // muscles page.
            val page = androidx.fragment.app.FragmentManager.findFragment<MusclesFragment>(list)
            val sheet = await("the group selection") {
                page.childFragmentManager.fragments.filterIsInstance<MuscleGroupSelectionBottomSheetFragment>().firstOrNull { it.view != null }
            }
            val root = sheet.requireView()
            // The selection layout is the first child of the sheet's scroll container, and it is
            // bound there to reach its list of groups.
            val groups = ViewSimpleSelectionDialogBinding.bind(root.findViewById<NestedScrollView>(R.id.view_container)!!.getChildAt(0)).recyclerView
            // "All" clears every group, then one group is chosen and saved.
            groups.clickRow("muscle_selection_item_id" + Int.MAX_VALUE)
            val buttons = ViewBottomSheetContainerOutlineGreenButtonsBinding.bind(root.findViewById<ViewGroup>(R.id.bottom_container)!!.getChildAt(0))
            // While no group is selected, the sheet's second button (save) stays disabled.
            await("save disabled with no group") { buttons.btnSecond.takeIf { !it.isEnabled } }
            groups.clickRow("muscle_selection_item_id3")
            // The enabled button is returned by await and clicked in the same statement.
            await("save enabled") { buttons.btnSecond.takeIf { it.isEnabled } }.performClick()
            idle()
            // The sheet counts as closed once its fragment is no longer added.
            await("the sheet closed") { sheet.takeIf { !it.isAdded } }
            val arms = user.activity.getString(R.string.muscle_3)
            // The group headers must now be exactly [3], not just contain 3, and the filter row
            // must show group 3's label.
            await("only the chosen group's loads") {
                list.items().takeIf { items ->
                    items.filterIsInstance<MuscleGroupHeaderItemDelegate>().map { it.id } == listOf(3) &&
                        items.filterIsInstance<MuscleGroupFilterDelegateItem>().singleOrNull()?.selectedMuscleValue == arms
                }
            }
            val rows = list.items().filterIsInstance<MuscleGroupPercentagesDelegateItem>().map { it.id }
            // The percentage rows must be non-empty and their ids must fall only within {6, 7}.
            // The row ids form the failure message.
            assertTrue(rows.toString(), rows.isNotEmpty() && setOf(6, 7).containsAll(rows))
            assertTrue(arms in ItemMuscleGroupOpenSelectionBinding.bind(list.rowView("open_muscles_selection_item_id")).tv.text.toString())
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
