package fitness.online.app.system

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import dagger.hilt.android.EntryPointAccessors
import fitness.online.app.R
import fitness.online.app.TestBackend
import android.view.View
import fitness.online.app.StandIn
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.feed.FeedFragment
import fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.TrainingFragment
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.auth.awaitValue
import fitness.online.app.fcm.FmsAction
import fitness.online.app.fcm.FymMessagingService
import fitness.online.app.fcm.observer.PushEvent
import fitness.online.app.feed.FeedSteps
import fitness.online.app.feed.FeedSteps.chooseFeed
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Job 106: pushes and the device token, handed to the app's messaging service as Play services does. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    private var user: SignedInUser? = null

    @After
    fun close() {
        user?.main?.run { pause().stop().destroy() }
    }

    private val notifications get() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

    /** The platform starts the service with [intent] and waits for it to finish. */
    private fun deliver(intent: Intent) {
        val service = Robolectric.buildService(FymMessagingService::class.java, intent).create().startCommand(0, 1).get()
        awaitValue("the push handled") { shadowOf(service).isStoppedBySelf.takeIf { it } }
    }

    private fun push(vararg data: Pair<String, String>) =
        deliver(Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(bundleOf("from" to "sender", *data)))

    // Job 106: a new device token goes to the backend for the signed-in user.
    @Test
    fun newDeviceTokenIsRegisteredForTheSignedInUser() {
        user = SignedInUser.signUp()

        deliver(Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "token-of-this-phone"))

        assertEquals(listOf("token-of-this-phone"), TestBackend.server.deviceTokens(user!!.email))
    }

    // Job 106: a push about a new program from the trainer shows a notification that opens the app
    // on the course, and the screens hear of it.
    @Test
    fun newWorkoutPushShowsANotificationThatOpensTheApp() {
        user = SignedInUser.signUp()
        val created = StandIn.call("POST", "courses", """{"course":{"name":"From Mike"}}""", user!!.email, user!!.token())
        val courseId = created.body.substringAfter("\"id\":").takeWhile { it.isDigit() }
        val observer = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), FymMessagingService.FymMessagingServiceEntryPoint::class.java).pushEventsObserver()
        val event = CompletableDeferred<PushEvent>()
        GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) { event.complete(observer.events.first()) }

        push("action" to "new_workout", "affectedId" to courseId, "trainerName" to "Mike")

        val shown = notifications.single()
        val text = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.push_training, "Mike"), text)
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(OnboardingActivity::class.java.name, opens.component?.className)
        assertEquals(FmsAction.NEW_WORKOUT, opens.getSerializableExtra("action"))
        assertEquals(PushEvent.NewCourseFromTrainer(courseId.toLong()), event.getCompleted())

        val main = tap(shown)
        awaitValue("the course on top") { main.get().supportFragmentManager.fragments.lastOrNull { it.isVisible && it.id == R.id.fragmentContainer } as? TrainingFragment }
            .let { course -> awaitValue("the course's title") { course.title?.takeIf { it == "From Mike" } } }
        main.pause().stop().destroy()
    }

    /** The tap: onboarding's step left (body parameters) goes on to the main screen, which opens the push's item. */
    private fun tap(notification: Notification): ActivityController<MainActivity> {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        awaitValue("onboarding's Next") { onboarding.findViewById<View>(R.id.next_button)?.takeIf { it.isShown } }.performClick()
        val started = awaitValue("the main screen") { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        return Robolectric.buildActivity(MainActivity::class.java, started).setup()
    }

    // Job 106: with new comments under several of the user's subscribed posts, a comment's push
    // says how many posts, and its tap opens the feed of new comments rather than one post.
    @Test
    fun newCommentsOnSeveralPostsOpenTheNewCommentsFeed() {
        user = SignedInUser.signUp()
        val (otherEmail, otherToken) = FeedSteps.otherPoster()
        val posts = listOf("Squats", "Lunges").map { FeedSteps.post(it, otherEmail, otherToken) }
        for (post in posts) {
            assertEquals(200, StandIn.call("PATCH", "feed/posts/$post/subscribe", """{"subscribed":true}""", user!!.email, user!!.token()).code)
            val comment = """{"comment":{"guid":"${java.util.UUID.randomUUID()}","body":"Nice"}}"""
            assertEquals(200, StandIn.call("POST", "feed/posts/$post/comments", comment, otherEmail, otherToken).code)
        }
        // The user has looked at the feed of new comments, which lists both posts.
        user!!.openFeed()
        val commented = user!!.chooseFeed(2, "NEW_COMMENTS")
        posts.forEach { commented.rowView(it) }

        push("action" to "new_comment", "affectedId" to posts[0].toString())

        val shown = notifications.single()
        assertEquals(RuntimeEnvironment.getApplication().resources.getQuantityString(R.plurals.comments, 2, 2), shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val main = tap(shown)
        val feeds = awaitValue("the feeds on top") { main.get().supportFragmentManager.fragments.lastOrNull { it.isVisible && it.id == R.id.fragmentContainer } as? FeedSelectorFragment }
        awaitFrames("the new comments feed opened") { feeds.childFragmentManager.findFragmentByTag("NEW_COMMENTS") as? FeedFragment }
        main.pause().stop().destroy()
    }

    // Job 106: a push without its data (no affected record) shows nothing, and the app goes on.
    @Test
    fun pushWithoutItsDataShowsNothing() {
        user = SignedInUser.signUp()

        push("action" to "new_workout")

        assertTrue(notifications.isEmpty())
        assertTrue(!user!!.activity.isFinishing)
    }
}
