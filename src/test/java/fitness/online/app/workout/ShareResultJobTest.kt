/*
 * Finishes a one-set workout and shares its result as an image. The results screen's share button
 * only starts an intent, so the test builds ShareOptionsActivity itself from that captured intent.
 * Its share button in turn starts a chooser that wraps an ACTION_SEND carrying an image URI, and
 * the test reads that URI to prove the image has content. The loops that wait for these steps move
 * the main looper's clock forward on each round, so delayed work can finish.
 */
package fitness.online.app.workout

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import fitness.online.app.R
import fitness.online.app.activity.prileTec.share.ShareOptionsActivity
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.workout.WorkoutScreens.finishedWorkout
import fitness.online.app.workout.WorkoutScreens.onExercisePage
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing a workout result (job 37). */
@RunWith(RobolectricTestRunner::class)
class ShareResultJobTest {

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
        // The started intent is only recorded, not launched, which is why the next lines build the
        // activity from it.
        val opened = SignedInUser.nextStartedActivity()
        assertEquals(ShareOptionsActivity::class.java.name, opened.component?.className)
        val options = Robolectric.buildActivity(ShareOptionsActivity::class.java, opened).setup()
        val optionsScreen = options.get().window.decorView
        // The standard card waits up to 10 s for the muscle model (not set up for an unpaid user).
        val share = await("the standard option's share button") {
            // Each round advances the fake clock by one second, so the card's wait of up to 10 s
            // passes in about ten rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            layOutTall(optionsScreen)
            // The button counts as ready only once it is both visible and enabled.
            optionsScreen.findViewById<View>(R.id.shareButton)?.takeIf { it.isShown && it.isEnabled }
        }
        share.performClick()
        val chooser = await("the share sheet") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Each round moves the clock on by 500 ms and then checks for the next activity
            // started by the application.
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // read returns -1 on an empty stream, so any value of 0 or more shows the image holds at
        // least one byte.
        assertTrue(options.get().contentResolver.openInputStream(image)!!.use { it.read() } >= 0)
        // The controllers are torn down in the reverse order of their creation.
        options.pause().stop().destroy()
        results.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }
}
