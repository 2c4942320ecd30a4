package fitness.online.app.workout

import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.workout.WorkoutScreens.finishedWorkout
import fitness.online.app.workout.WorkoutScreens.onExercisePage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 35: the results screen counts the sets done in the workout. */
@RunWith(RobolectricTestRunner::class)
class ResultTotalsJobTest {

    /** The day's one set (60 kg × 10) done in the workout shows on its results with its totals (before, the set had no workout and the results showed none). */
    @Test
    fun theResultsShowTheWorkoutsSet() {
        val (user, _) = onExercisePage(sets = 1)
        val results = finishedWorkout(user)
        val screen = results.get().window.decorView
        await("the set's totals") { layOutTall(screen); texts(screen).takeIf { it.containsAll(listOf("Bench press", "10 reps, 600 kg", "100%")) } }
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }
}
