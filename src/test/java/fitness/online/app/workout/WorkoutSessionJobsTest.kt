package fitness.online.app.workout

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import fitness.online.app.activity.prileTec.share.ShareOptionsActivity
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import android.app.Dialog
import android.app.NotificationManager
import fitness.online.app.R
import fitness.online.app.activity.workoutResults.WorkoutResultsActivity
import fitness.online.app.auth.findText
import fitness.online.app.auth.texts
import org.robolectric.Robolectric
import android.view.View
import android.widget.TextView
import fitness.online.app.activity.subscription.SubscriptionActivity
import org.robolectric.android.controller.ActivityController
import com.google.gson.JsonParser
import fitness.online.app.StandIn
import fitness.online.app.auth.layOutTall
import org.robolectric.shadows.ShadowDialog
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.feed.FeedSteps
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import fitness.online.app.workout.WorkoutScreens.answerStartQuestion
import fitness.online.app.workout.WorkoutScreens.courseWithDay
import fitness.online.app.workout.WorkoutScreens.enterSet
import fitness.online.app.workout.WorkoutScreens.openExercise
import fitness.online.app.workout.WorkoutScreens.setsOnServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A workout session on an exercise's page (jobs 32 to 36): started by a day's first set, its timers, its results. */
@RunWith(RobolectricTestRunner::class)
class WorkoutSessionJobsTest {

    private fun notifications(user: SignedInUser) =
        shadowOf(user.activity.getSystemService(NotificationManager::class.java))

    /** A user who lets the app use Bluetooth (the band's data of a workout) on the day's exercise page. */
    private fun onExercisePage(sets: Int = 3): Pair<SignedInUser, Long> {
        FeedSteps.runWorkOfThisApp()
        val user = SignedInUser.signUp()
        shadowOf(user.activity.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val courseId = courseWithDay(user, "Chest day", sets)
        openExercise(user)
        return user to courseId
    }

    /**
     * Job 32: a day's first set asks whether to start a workout; started, the session timer runs
     * with its notification, which opens the main screen, and the set is kept.
     */
    @Test
    fun firstSetStartsTheWorkoutWithItsNotification() {
        val (user, courseId) = onExercisePage()
        enterSet(user, "60", "10")
        answerStartQuestion(start = true)
        val notification = await("the workout notification") { notifications(user).getNotification(WORKOUT_NOTIFICATION_ID) }
        assertTrue(WorkoutSessionTimer.INSTANCE.isRunning)
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component?.className)
        await("the set on the server") { setsOnServer(user, courseId).takeIf { "\"repeats\":10" in it } }
        user.main.pause().stop().destroy()
    }

    /** The dialog showing [text], once it is up. */
    private fun dialogSaying(text: String): Dialog = await("the dialog \"$text\"") {
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && text in texts(it.window!!.decorView) }
    }

    private fun tap(dialog: Dialog, button: String) {
        findText(dialog.window!!.decorView, button)!!.performClick()
        SignedInUser.idle()
    }

    /**
     * Job 35: the day's only set done, the app asks to finish the workout; finished, the results
     * screen opens on the day's workout.
     */
    /** The day's only set done and the finish question answered: the results screen, opened as the app opens it, on the day's workout. */
    private fun finishedWorkout(user: SignedInUser): ActivityController<WorkoutResultsActivity> {
        enterSet(user, "60", "10")
        answerStartQuestion(start = true)
        tap(dialogSaying(user.activity.getString(R.string.finish_workout_last_exercise_question)), user.activity.getString(R.string.ok))
        val opened = SignedInUser.nextStartedActivity()
        assertEquals(WorkoutResultsActivity::class.java.name, opened.component?.className)
        assertTrue(!WorkoutSessionTimer.INSTANCE.isRunning)
        val results = Robolectric.buildActivity(WorkoutResultsActivity::class.java, opened).setup()
        await("the day's results") { results.get().window.decorView.let { texts(it).takeIf { t -> "Chest day" in t } } }
        return results
    }

    private fun resultsOnServer(user: SignedInUser, courseId: Long) =
        JsonParser.parseString(StandIn.call("GET", "courses/$courseId/results", email = user.email, token = user.token()).body)
            .asJsonObject.getAsJsonArray("results")

    /**
     * Job 35: the day's only set done, the app asks to finish the workout; finished, the results
     * screen opens on the day's workout.
     */
    @Test
    fun lastSetFinishesTheWorkoutAndOpensItsResults() {
        val (user, _) = onExercisePage(sets = 1)
        finishedWorkout(user).pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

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

    /**
     * Job 36: the info sheet on calories, pulse and steps is for a user with a subscription or
     * trial, which neither the billing nor the backend stand-in grants; unpaid, the values read
     * "?", their info buttons stay hidden and the subscribe button opens the offer instead.
     */
    @Test
    fun unpaidTheActivityValuesOfferTheSubscriptionInsteadOfTheirInfo() {
        val (user, _) = onExercisePage(sets = 1)
        val results = finishedWorkout(user)
        val screen = results.get().window.decorView
        val subscribe = await("the subscribe button") { layOutTall(screen); findText(screen, user.activity.getString(R.string.subscribe)) }
        listOf(R.id.calories_text, R.id.steps_text, R.id.pulse_text).forEach { assertEquals("?", screen.requireViewById<TextView>(it).text.toString()) }
        listOf(R.id.calories_info, R.id.steps_info, R.id.pulse_info).forEach { assertEquals(View.GONE, screen.requireViewById<View>(it).visibility) }
        subscribe.performClick()
        assertEquals(SubscriptionActivity::class.java.name, SignedInUser.nextStartedActivity().component?.className)
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

    /**
     * Job 37: the results screen's share button opens the share options; the standard card is
     * sent as an image through Android's share sheet.
     */
    @Test
    fun aResultIsSharedAsAnImageFromItsScreen() {
        val (user, _) = onExercisePage(sets = 1)
        val results = finishedWorkout(user)
        val screen = results.get().window.decorView
        await("the share button") { layOutTall(screen); findText(screen, user.activity.getString(R.string.share_results)) }.performClick()
        val opened = SignedInUser.nextStartedActivity()
        assertEquals(ShareOptionsActivity::class.java.name, opened.component?.className)
        val options = Robolectric.buildActivity(ShareOptionsActivity::class.java, opened).setup()
        val optionsScreen = options.get().window.decorView
        // The standard card waits up to 10 s for the muscle model (not set up for an unpaid user).
        val share = await("the standard option's share button") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            layOutTall(optionsScreen)
            optionsScreen.findViewById<View>(R.id.shareButton)?.takeIf { it.isShown && it.isEnabled }
        }
        share.performClick()
        val chooser = await("the share sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(options.get().contentResolver.openInputStream(image)!!.use { it.read() } >= 0)
        options.pause().stop().destroy()
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

    companion object {
        /** WorkoutSessionTimerWorker's foreground notification. */
        private const val WORKOUT_NOTIFICATION_ID = 100

    }
}
