package fitness.online.app.workout

import com.google.gson.JsonParser
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentDayExercisesBinding
import fitness.online.app.databinding.FragmentTrainingDaysBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.feed.FeedSteps
import fitness.online.app.trainings.TemplateScreens
import android.app.Dialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import fitness.online.app.R
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.databinding.FragmentExerciseHistoryBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Doing a workout (jobs 29 to 36), from the course screen's training days. */
@RunWith(RobolectricTestRunner::class)
class WorkoutJobsTest {

    /** The user's own program with one day holding the handbook's bench press. */
    private fun courseWithDay(user: SignedInUser, day: String): Long {
        val token = user.token()
        val created = StandIn.call("POST", "courses", """{"course":{"name":"My plan"}}""", user.email, token)
        assertEquals(created.body, 200, created.code)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        val answer = StandIn.call("POST", "courses/$courseId/training_days",
            """{"training_day":{"title":"$day","position":1,"exercises":[{"post_exercise_id":101,"position":1,"status":"published","set_type":"straight","sets":3,"recommended_repeats":10}]}}""",
            user.email, token)
        assertEquals(answer.body, 200, answer.code)
        return courseId
    }

    private fun openDay(user: SignedInUser, day: String): DayExercisesFragment {
        val screen = TemplateScreens.openCourse(user, "My plan")
        val days = SignedInUser.await("the workouts page") {
            screen.childFragmentManager.fragments.filterIsInstance<TrainingDaysFragment>().firstOrNull { it.view != null }
        }.let { FragmentTrainingDaysBinding.bind(it.requireView()).recyclerView }
        SignedInUser.await("the day $day") { layOutTall(days); texts(days).takeIf { day in it } }
        TemplateScreens.tapRow(days, day)
        return user.awaitTop<DayExercisesFragment>()
    }

    /** Job 29: course screen → its days → a day → the day's exercises by their handbook titles. */
    @Test
    fun dayListsItsExercises() {
        val user = SignedInUser.signUp()
        courseWithDay(user, "Chest day")
        val day = openDay(user, "Chest day")
        val list = FragmentDayExercisesBinding.bind(day.requireView()).recyclerView
        SignedInUser.await("the bench press") { layOutTall(list); texts(list).takeIf { "Bench press" in it } }
        assertEquals("Chest day", day.title)
    }

    /** The day's first exercise page, opened by a tap on it in the day. */
    private fun openExercise(user: SignedInUser): ExerciseHistoryFragment {
        val day = openDay(user, "Chest day")
        val list = FragmentDayExercisesBinding.bind(day.requireView()).recyclerView
        SignedInUser.await("the bench press") { layOutTall(list); texts(list).takeIf { "Bench press" in it } }
        TemplateScreens.tapRow(list, "Bench press")
        val pager = user.awaitTop<ExerciseHistoryPagerFragment>()
        return SignedInUser.await("the exercise's page") {
            pager.childFragmentManager.fragments.filterIsInstance<ExerciseHistoryFragment>().firstOrNull { it.view != null }
        }
    }

    /** The add button's set dialog with [weight] and [repeats] typed in and saved. */
    private fun enterSet(user: SignedInUser, weight: String, repeats: String): AlertDialog {
        val fab = user.activity.binding.fab
        SignedInUser.await("the add button") { fab.takeIf { it.isShown } }.performClick()
        val dialog = SignedInUser.await("the set dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        dialog.findViewById<EditText>(R.id.et_weight)!!.setText(weight)
        dialog.findViewById<EditText>(R.id.et_repeats)!!.setText(repeats)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInUser.idle()
        return dialog
    }

    private fun setsOnServer(user: SignedInUser, courseId: Long) =
        StandIn.call("GET", "courses/$courseId/completed_sets", email = user.email, token = user.token()).body

    /** Job 30: the exercise's page logs a set; it shows in the history and is sent through `courses/completed_sets`. */
    @Test
    fun setIsLoggedAndSent() {
        FeedSteps.runWorkOfThisApp()
        val user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day")
        val page = openExercise(user)
        assertTrue(!enterSet(user, "60", "12").isShowing)
        val history = FragmentExerciseHistoryBinding.bind(page.requireView()).recyclerView
        SignedInUser.await("the set in the history") { layOutTall(history); texts(history).takeIf { it.any { t -> "12" in t } } }
        val sent = SignedInUser.await("the set on the server") { setsOnServer(user, courseId).takeIf { "\"repeats\":12" in it } }
        assertTrue(sent, sent.contains("\"post_exercise_id\":101"))
    }

    /** Job 30's rule: a set without repetitions is refused; the dialog stays open and says why. */
    @Test
    fun setWithoutRepetitionsIsRefused() {
        val user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day")
        openExercise(user)
        val dialog = enterSet(user, "60", "")
        assertTrue(dialog.isShowing)
        val repeats = dialog.findViewById<EditText>(R.id.et_repeats)!!
        assertEquals(user.activity.getString(R.string.tool_tip_fill_repeats_correct), repeats.error?.toString())
        val stored = StandIn.call("GET", "courses/$courseId/completed_sets", email = user.email, token = user.token()).body
        assertTrue(stored, !stored.contains("\"repeats\""))
        dialog.dismiss()
    }

    /**
     * Job 31: the bench press has an alternative in the handbook, so its page shows the switch
     * button; swapping is a subscription feature, so a user without one is offered it.
     */
    @Test
    fun switchButtonOffersTheSubscriptionWithoutOne() {
        val user = SignedInUser.signUp()
        courseWithDay(user, "Chest day")
        val page = openExercise(user)
        val button = FragmentExerciseHistoryBinding.bind(page.requireView()).switchExerciseButton
        SignedInUser.await("the switch button") { button.takeIf { it.isShown } }.performClick()
        assertEquals(SubscriptionActivity::class.java.name, SignedInUser.nextStartedActivity().component?.className)
    }
}
