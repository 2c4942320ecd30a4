/*
 * Walks a new user through the handbook to an exercise's history tab and checks that it shows the
 * empty-history text. The path is the handbook tab, the exercise category, Chest, Bench press (row
 * 101) and then the History tab. Each screen loads after a tap, so every step waits with
 * SignedInUser.await. Lists are laid out tall by hand before their texts are read.
 */
package fitness.online.app.handbook

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.auth.findList
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentHandbookExerciseDetailsRootBinding
import fitness.online.app.databinding.ItemHandbookBackgroundBinding
import fitness.online.app.feature.handbook.ui.exercises.details.HandbookExerciseDetailsRootFragment
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.history.HandbookExerciseHistoryFragment
import fitness.online.app.feature.handbook.ui.exercises.list.HandbookExerciseListFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 47: a new user opens the handbook's exercises, the chest category, the bench press and its
 * history tab, which shows the empty history (the user has completed no sets).
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseHistoryTabJobTest {

    @Test
    fun historyTabShowsNoHistoryForNewUser() {
        val user = SignedInUser.signUp()
        // The path of HandbookJobsTest's job 44: the synced handbook's tab, then the exercise category.
        val root = HandbookScreens.openHandbook(user).requireView() as RecyclerView
        // Row id 1 is the root exercise category, as in HandbookJobsTest.
        ItemHandbookBackgroundBinding.bind(root.rowView(1L)).layoutContainer.performClick()
        val categories = user.awaitTop<HandbookExerciseListFragment>()
        val chest = SignedInUser.await("the Chest subcategory") {
            categories.requireView().let { layOutTall(it); findText(it, "Chest") }
        }
        // The ancestors of the "Chest" text are walked upward until the view whose parent is the
        // list, which is the row's root that the binding expects.
        val chestRow = generateSequence(chest) { it.parent as? View }.first { it.parent is RecyclerView }
        ItemHandbookBackgroundBinding.bind(chestRow).layoutContainer.performClick()

        // The subcategory screen is the same fragment class as the category screen, so only a
        // fragment other than the earlier one counts as opened.
        val exercises = SignedInUser.await("the chest's exercise list") {
            (user.topFragment() as? HandbookExerciseListFragment)?.takeIf { it !== categories }
                ?.takeIf { f -> f.requireView().let { layOutTall(it); "Bench press" in texts(it) } }
        }
        findList(exercises.requireView()).rowView(101L).performClick()

        val details = user.awaitTop<HandbookExerciseDetailsRootFragment>()
        val tabs = FragmentHandbookExerciseDetailsRootBinding.bind(details.requireView()).tabLayout
        // The tabs are searched by their title, and the search is retried until the History tab
        // exists.
        val historyTab = SignedInUser.await("the History tab") {
            (0 until tabs.tabCount).mapNotNull { tabs.getTabAt(it) }.firstOrNull { it.text == "History" }
        }
        historyTab.view.performClick()
        SignedInUser.await("the empty history") {
            layOutTall(details.requireView())
            // Only the resumed history fragment is read, and only its visible texts, so hidden
            // views cannot match the empty-history text.
            details.childFragmentManager.fragments.filterIsInstance<HandbookExerciseHistoryFragment>().firstOrNull { it.isResumed }
                ?.requireView()?.let { texts(it, visibleOnly = true) }?.takeIf { "No history yet" in it }
        }
        user.main.pause().stop().destroy()
    }
}
