package fitness.online.app.workout

import android.Manifest
import android.app.Dialog
import fitness.online.app.TestBackend
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import fitness.online.app.auth.findText
import fitness.online.app.feed.FeedSteps
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.TrainingDaysFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.DayExercisesFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.ExerciseHistoryPagerFragment
import fitness.online.app.activity.main.fragment.trainings.exercises.exerciseHistory.page.ExerciseHistoryFragment
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentDayExercisesBinding
import fitness.online.app.databinding.FragmentTrainingDaysBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.trainings.TemplateScreens
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog

/** The steps the workout tests share: a program with a day, the day, its exercise's page, a logged set. */
object WorkoutScreens {

    /** The user's own program with one day holding the handbook's bench press ([sets] sets of 10). */
    fun courseWithDay(user: SignedInUser, day: String, sets: Int = 3): Long {
        val token = user.token()
        val created = StandIn.call("POST", "courses", """{"course":{"name":"My plan"}}""", user.email, token)
        assertEquals(created.body, 200, created.code)
        val courseId = JsonParser.parseString(created.body).asJsonObject.getAsJsonObject("course").get("id").asLong
        val answer = StandIn.call("POST", "courses/$courseId/training_days",
            """{"training_day":{"title":"$day","position":1,"exercises":[{"post_exercise_id":101,"position":1,"status":"published","set_type":"straight","sets":$sets,"recommended_sets":$sets,"recommended_repeats":10}]}}""",
            user.email, token)
        assertEquals(answer.body, 200, answer.code)
        return courseId
    }

    fun openDay(user: SignedInUser, day: String): DayExercisesFragment {
        val days = TemplateScreens.openTab<TrainingDaysFragment>(user, "My plan", R.string.training_tab_trainings)
            .let { FragmentTrainingDaysBinding.bind(it.requireView()).recyclerView }
        SignedInUser.await("the day $day") { layOutTall(days); texts(days).takeIf { day in it } }
        TemplateScreens.tapRow(days, day)
        return user.awaitTop<DayExercisesFragment>()
    }

    /** The day's first exercise page, opened by a tap on it in the day. */
    fun openExercise(user: SignedInUser): ExerciseHistoryFragment {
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
    fun enterSet(user: SignedInUser, weight: String, repeats: String): AlertDialog {
        val fab = user.activity.binding.fab
        SignedInUser.await("the add button") { fab.takeIf { it.isShown } }.performClick()
        val dialog = SignedInUser.await("the set dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        dialog.findViewById<EditText>(R.id.et_weight)!!.setText(weight)
        dialog.findViewById<EditText>(R.id.et_repeats)!!.setText(repeats)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        SignedInUser.idle()
        return dialog
    }

    /** The question whether to start a workout, asked before a day's first set: start it, or just log the set. */
    fun answerStartQuestion(start: Boolean) {
        val question = SignedInUser.await("the start question") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<View>(R.id.btn_start) != null }
        }
        question.findViewById<View>(if (start) R.id.btn_start else R.id.btn_cancel)!!.performClick()
        SignedInUser.idle()
    }

    /** A bench-press set of [courseId]'s first day, done now, kept by the stand-in. */
    fun keptSet(user: SignedInUser, courseId: Long, executedAt: java.time.Instant = java.time.Instant.now()) {
        val days = StandIn.call("GET", "courses/$courseId/training_days", null, user.email, user.token()).body
        val exercise = JsonParser.parseString(days).asJsonObject.getAsJsonArray("training_days")[0].asJsonObject.getAsJsonArray("exercises")[0].asJsonObject["id"]
        val set = """{"completed_sets":[{"guid":"${java.util.UUID.randomUUID()}","course_id":$courseId,"exercise_id":$exercise,"post_exercise_id":101,""" +
            """"executed_at":"$executedAt","repeats":10,"value":"60","value_type":0}]}"""
        assertEquals(200, StandIn.call("POST", "courses/completed_sets", set, user.email, user.token()).code)
    }

    /** The slice names of the statistics pies in [view]'s tree. */
    fun pieLabels(view: View): List<String> = when (view) {
        is fitness.online.app.view.charts.charts.PieChart -> view.getData()?.dataSet?.entries.orEmpty().map { it.label }
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { pieLabels(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun setsOnServer(user: SignedInUser, courseId: Long) =
        StandIn.call("GET", "courses/$courseId/completed_sets", email = user.email, token = user.token()).body

    /** A user who lets the app use Bluetooth (the band's data of a workout) on the day's exercise page. */
    fun onExercisePage(sets: Int = 3, subscribed: Boolean = false): Pair<SignedInUser, Long> {
        FeedSteps.runWorkOfThisApp()
        var user = SignedInUser.signUp()
        val courseId = courseWithDay(user, "Chest day", sets)
        if (subscribed) {
            TestBackend.server.subscribe(user.email)
            user = user.restart()
        }
        shadowOf(user.activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        openExercise(user)
        return user to courseId
    }

    /** The dialog showing [text], once it is up. */
    fun dialogSaying(text: String): Dialog = await("the dialog \"$text\"") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && text in texts(it.window!!.decorView) }
    }

    fun tap(dialog: Dialog, button: String) {
        findText(dialog.window!!.decorView, button)!!.performClick()
        SignedInUser.idle()
    }

    /** The day's only set done and the finish question answered: the results screen, opened as the app opens it, on the day's workout. */
    fun finishedWorkout(user: SignedInUser): ActivityController<WorkoutResultsActivity> {
        enterSet(user, "60", "10")
        answerStartQuestion(start = true)
        val finish = dialogSaying(user.activity.getString(R.string.finish_workout_last_exercise_question))
        // The workout lasts more than a second, as a user's does: the app times it by the system
        // clock, keeps its start and end to the second and refuses an empty period (else the
        // result, once synced, no longer loads on the share screen).
        Thread.sleep(1_000)
        tap(finish, user.activity.getString(R.string.ok))
        val opened = SignedInUser.nextStartedActivity()
        assertEquals(WorkoutResultsActivity::class.java.name, opened.component?.className)
        assertTrue(!WorkoutSessionTimer.INSTANCE.isRunning)
        val results = Robolectric.buildActivity(WorkoutResultsActivity::class.java, opened).setup()
        await("the day's results") { results.get().window.decorView.let { texts(it).takeIf { t -> "Chest day" in t } } }
        return results
    }
}
