package fitness.online.app.workout

import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.workout.WorkoutScreens.dialogSaying
import fitness.online.app.workout.WorkoutScreens.finishedWorkout
import fitness.online.app.workout.WorkoutScreens.onExercisePage
import fitness.online.app.workout.WorkoutScreens.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A workout's result on the server and deleted from its screen (job 35), in a JVM of its own: after the other workout tests in one JVM the delete did not reach the server. */
@RunWith(RobolectricTestRunner::class)
class DeleteResultJobTest {

    private fun resultsOnServer(user: SignedInUser, courseId: Long) =
        JsonParser.parseString(StandIn.call("GET", "courses/$courseId/results", email = user.email, token = user.token()).body)
            .asJsonObject.getAsJsonArray("results")

    /** Job 35: the finished workout's result reaches the server; deleted from its screen, it is gone there and the screen closes. */
    @Test
    fun aResultIsKeptOnTheServerAndDeletedFromItsScreen() {
        val (user, courseId) = onExercisePage(sets = 1)
        val results = finishedWorkout(user)
        await("the result on the server") { resultsOnServer(user, courseId).takeIf { it.size() == 1 } }
        val screen = results.get().window.decorView
        val delete = user.activity.getString(R.string.workout_results_delete)
        await("the delete button") { layOutTall(screen); findText(screen, delete) }.performClick()
        SignedInUser.idle()
        tap(dialogSaying(user.activity.getString(R.string.workout_results_delete_confirm)), user.activity.getString(R.string.yes))
        await("the result gone from the server") { resultsOnServer(user, courseId).takeIf { it.size() == 0 } }
        await("the results screen closed") { results.get().takeIf { it.isFinishing } }
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }
}
