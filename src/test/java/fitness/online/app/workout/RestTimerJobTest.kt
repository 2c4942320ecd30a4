package fitness.online.app.workout

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import fitness.online.app.R
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade
import fitness.online.app.workout.WorkoutScreens.answerStartQuestion
import fitness.online.app.workout.WorkoutScreens.enterSet
import fitness.online.app.workout.WorkoutScreens.onExercisePage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rest timer between a workout's sets (job 33), in a JVM of its own: its timers are the app's singletons. */
@RunWith(RobolectricTestRunner::class)
class RestTimerJobTest {

    /**
     * Job 33: during a workout a set starts the rest timer (the exercise's rest, 2 minutes when
     * the program sets none), which the page's header counts down for a subscriber; when it runs
     * out, the rest-over notification shows.
     */
    @Test
    fun aSetStartsTheRestTimerWhoseEndIsNotified() {
        val (user, _) = onExercisePage(subscribed = true)
        enterSet(user, "60", "10")
        answerStartQuestion(start = true)
        await("the rest timer") { ExerciseTimerFacade.getInstance().isTimerActive().takeIf { it } }
        val page = user.activity.window.decorView
        await("the header's countdown") { page.findViewById<TextView>(R.id.timer_text)?.text?.toString()?.takeIf { it.startsWith("1:5") } }
        assertEquals(user.activity.getString(R.string.rest), page.findViewById<TextView>(R.id.title_text)!!.text.toString())
        assertEquals(View.GONE, page.findViewById<View>(R.id.premium_placeholder)!!.visibility)
        assertNull(shadowOf(user.activity.getSystemService(NotificationManager::class.java)).getNotification(REST_NOTIFICATION_ID))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        val notification = await("the rest-over notification") { shadowOf(user.activity.getSystemService(NotificationManager::class.java)).getNotification(REST_NOTIFICATION_ID) }
        assertEquals(user.activity.getString(R.string.rest_timer_finished), notification.extras.getString(Notification.EXTRA_TEXT))
        user.main.pause().stop().destroy()
    }

    companion object {
        /** NotificationsHelper's rest-over notification. */
        private const val REST_NOTIFICATION_ID = 200
    }
}
