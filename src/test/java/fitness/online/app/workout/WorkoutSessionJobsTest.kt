package fitness.online.app.workout

import android.app.NotificationManager
import fitness.online.app.R
import fitness.online.app.auth.findText
import android.view.View
import android.widget.TextView
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.activity.prileTec.result.bottomsheet.PrileTecActivityTrackingInfoBottomSheet
import fitness.online.app.auth.layOutTall
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer
import fitness.online.app.workout.WorkoutScreens.answerStartQuestion
import fitness.online.app.workout.WorkoutScreens.finishedWorkout
import fitness.online.app.workout.WorkoutScreens.onExercisePage
import fitness.online.app.workout.WorkoutScreens.enterSet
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

    /** Job 36: for a subscriber, the results' info button on the missing steps opens the activity-tracking info sheet. */
    @Test
    fun subscribersStepsInfoOpensTheActivityTrackingInfoSheet() {
        val (user, _) = onExercisePage(sets = 1, subscribed = true)
        val results = finishedWorkout(user)
        val screen = results.get().window.decorView
        await("the steps info button") { layOutTall(screen); screen.findViewById<View>(R.id.steps_info)?.takeIf { it.isShown } }.performClick()
        SignedInUser.idle()
        val fragment = results.get().supportFragmentManager.findFragmentById(android.R.id.content)!!
        await("the info sheet") { fragment.childFragmentManager.fragments.filterIsInstance<PrileTecActivityTrackingInfoBottomSheet>().firstOrNull { it.dialog?.isShowing == true } }
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

    companion object {
        /** WorkoutSessionTimerWorker's foreground notification. */
        private const val WORKOUT_NOTIFICATION_ID = 100

    }
}
