package fitness.online.app.system

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonParser
import fitness.online.app.App
import fitness.online.app.StandIn
import fitness.online.app.auth.awaitValue
import fitness.online.app.feed.FeedSteps
import fitness.online.app.main.SignedInUser
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 109: the unread counters that the app's icons and badge show. */
@RunWith(RobolectricTestRunner::class)
class CountersJobTest {

    private var user: SignedInUser? = null

    @After
    fun close() {
        user?.main?.run { pause().stop().destroy() }
    }

    // Job 109: when the app comes back to the foreground it reads the counters again: a new post
    // by someone else counts as unread.
    @Test
    fun countersAreReadAgainWhenTheAppComesBack() {
        val user = SignedInUser.signUp().also { user = it }
        val (email, token) = FeedSteps.otherPoster()
        FeedSteps.post("Morning run done", email, token)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        // The app sees the background state before it comes back, as a user's switch away takes a while.
        repeat(20) { fitness.online.app.auth.idleMain(); Thread.sleep(25) }
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)

        val server = JsonParser.parseString(StandIn.call("GET", "notifications/counters", email = user.email, token = user.token()).body)
            .asJsonObject.getAsJsonObject("counters")
        val counters = awaitValue("the new counters") {
            App.singletonEntryPoint.notificationCountersRepository().getCounters()?.takeIf { it.unreadFeed == server["feed"].asInt }
        }
        assertTrue(counters.unreadFeed >= 1)
    }
}
