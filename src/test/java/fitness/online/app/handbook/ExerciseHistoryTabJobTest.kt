package fitness.online.app.handbook

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.auth.findList
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentHandbookExerciseDetailsRootBinding
import fitness.online.app.databinding.FragmentHandbookExerciseHistoryBinding
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 47: a new user opens the handbook's exercises, the chest category, the bench press and its
 * history tab, which shows the empty history (the user has completed no sets), then the sets
 * logged meanwhile once reloaded.
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseHistoryTabJobTest {

    @Test
    fun historyTabShowsNoHistoryForNewUser() {
        val user = SignedInUser.signUp()
        // The path of HandbookJobsTest's job 44: the synced handbook's tab, then the exercise category.
        val root = HandbookScreens.openHandbook(user).requireView() as RecyclerView
        ItemHandbookBackgroundBinding.bind(root.rowView(1L)).layoutContainer.performClick()
        val categories = user.awaitTop<HandbookExerciseListFragment>()
        val chest = SignedInUser.await("the Chest subcategory") {
            categories.requireView().let { layOutTall(it); findText(it, "Chest") }
        }
        val chestRow = generateSequence(chest) { it.parent as? View }.first { it.parent is RecyclerView }
        ItemHandbookBackgroundBinding.bind(chestRow).layoutContainer.performClick()

        val exercises = SignedInUser.await("the chest's exercise list") {
            (user.topFragment() as? HandbookExerciseListFragment)?.takeIf { it !== categories }
                ?.takeIf { f -> f.requireView().let { layOutTall(it); "Bench press" in texts(it) } }
        }
        findList(exercises.requireView()).rowView(101L).performClick()

        val details = user.awaitTop<HandbookExerciseDetailsRootFragment>()
        val tabs = FragmentHandbookExerciseDetailsRootBinding.bind(details.requireView()).tabLayout
        val historyTab = SignedInUser.await("the History tab") {
            (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { it.text == "History" }
        }
        historyTab.view.performClick()
        val tab = SignedInUser.await("the empty history") {
            layOutTall(details.requireView())
            details.childFragmentManager.fragments.filterIsInstance<HandbookExerciseHistoryFragment>().firstOrNull { it.isResumed }
                ?.takeIf { "No history yet" in texts(it.requireView(), visibleOnly = true) }
        }
        // Two sets of 75 kg logged today on another device; a tap on the empty view loads them: the
        // list shows them under the calendar, whose today's cell is marked.
        val sets = (1..2).joinToString(",") {
            """{"course_id":1,"exercise_id":1,"post_exercise_id":101,"executed_at":"${Instant.now().truncatedTo(ChronoUnit.SECONDS)}","repeats":1$it,"guid":"${UUID.randomUUID()}","value":"75","comment":"","value_type":1}"""
        }
        assertEquals(200, StandIn.call("POST", "courses/completed_sets", """{"completed_sets":[$sets]}""", user.email, user.token()).code)
        val view = FragmentHandbookExerciseHistoryBinding.bind(tab.requireView())
        view.emptyView.performClick()
        val list = view.recyclerView.recycler
        SignedInUser.await("the two sets") { layOutTall(list); texts(list, visibleOnly = true).takeIf { t -> t.count { "75" in it } == 2 } }
        val today = list.findViewWithTag<TextView>(LocalDate.now().hashCode())
        assertEquals(tab.requireContext().getColor(R.color.accentDark), (today.background as ColorDrawable).color)
        user.main.pause().stop().destroy()
    }
}
