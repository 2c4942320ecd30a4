/*
 * Finishes a one-set workout through WorkoutScreens, then opens the course "My plan" on its
 * dashboard and follows the history action to the course history. The action is found among the
 * toolbar's ImageButton children by its content description, the translated ttl_course_history
 * text. The history list is then polled until it shows both the day's title and the exercise's
 * name.
 */
package fitness.online.app.workout

import android.widget.ImageButton
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.TrainingDashboardFragmentV2
import fitness.online.app.activity.main.fragment.trainings.exercises.CourseHistoryFragment
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentCourseHistoryBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.trainings.TemplateScreens
import fitness.online.app.workout.WorkoutScreens.finishedWorkout
import fitness.online.app.workout.WorkoutScreens.onExercisePage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The course history (job 28), opened by the dashboard's history action in the toolbar. */
@RunWith(RobolectricTestRunner::class)
class CourseHistoryJobTest {

    /** Job 28: a finished workout shows in its course's history, with its day and exercise. */
    @Test
    fun finishedWorkoutShowsInTheCourseHistory() {
        val (user, _) = onExercisePage(sets = 1)
        try {
            // The workout's own screen is ended right away, before the main screen's dashboard is
            // used.
            finishedWorkout(user).pause().stop().destroy()

            TemplateScreens.openTab<TrainingDashboardFragmentV2>(user, "My plan", R.string.training_tab_dashboard)
            val historyLabel = user.activity.getString(R.string.ttl_course_history)
            val toolbar = user.activity.binding.toolbar
            // The button is awaited and then clicked in one chain, because the toolbar action
            // appears only after the dashboard sets up its menu.
            await("the history action in the toolbar") {
                (0 until toolbar.childCount).map(toolbar::getChildAt).filterIsInstance<ImageButton>().firstOrNull { it.contentDescription == historyLabel }
            }.performClick()
            // Lets the click's screen change run before the history fragment is awaited.
            SignedInUser.idle()

            val history = FragmentCourseHistoryBinding.bind(user.awaitTop<CourseHistoryFragment>().requireView()).recyclerView
            // Both texts must show together: the day alone would not prove the finished exercise
            // was recorded.
            await("the workout in the history") { layOutTall(history); texts(history).takeIf { "Chest day" in it && "Bench press" in it } }
        } finally {
            // Runs even when a step fails, so the main activity is always ended.
            user.main.pause().stop().destroy()
        }
    }
}
