package fitness.online.app.handbook

import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.feature.handbook.ui.exercises.details.tabs.overview.HandbookExerciseOverviewFragment
import fitness.online.app.main.SignedInUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 45: an exercise's details open on the overview tab, which shows the exercise's title,
 * description and numbered execution steps next to its video preview.
 */
@RunWith(RobolectricTestRunner::class)
class ExerciseOverviewJobTest {

    @Test
    fun overviewTabShowsTheExercise() {
        val user = SignedInUser.signUp()
        try {
            val details = HandbookScreens.openBenchPressDetails(user)
            SignedInUser.await("the bench press overview") {
                layOutTall(details.requireView())
                details.childFragmentManager.fragments.filterIsInstance<HandbookExerciseOverviewFragment>().firstOrNull { it.isResumed }
                    ?.requireView()?.let { texts(it) }
                    ?.takeIf { "Bench press" in it && "Lower the bar to the chest and press it up." in it && "Lie on the bench" in it }
            }
        } finally {
            user.main.pause().stop().destroy()
        }
    }
}
