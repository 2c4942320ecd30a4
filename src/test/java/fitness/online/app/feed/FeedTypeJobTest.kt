package fitness.online.app.feed

import fitness.online.app.StandIn
import fitness.online.app.feed.FeedSteps.chooseFeed
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.feed.FeedSteps.otherPoster
import fitness.online.app.feed.FeedSteps.post
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 61: the feed tab's toolbar shows the feed types' spinner in place of the title; picking
 * Favourites there shows the feed of the user's favourite posts, and New comments the posts the
 * user subscribed to that others commented on since.
 */
@RunWith(RobolectricTestRunner::class)
class FeedTypeJobTest {

    @Test
    fun chooseTheFavouritesFeed() {
        val user = SignedInUser.signUp()
        val (otherEmail, otherToken) = otherPoster()
        val liked = post("Favourite stretch", otherEmail, otherToken)
        val other = post("Plain post", otherEmail, otherToken)
        assertEquals(200, StandIn.call("POST", "feed/posts/$liked/favourite", "{}", user.email, user.token()).code)
        assertEquals(200, StandIn.call("PATCH", "feed/posts/$other/subscribe", """{"subscribed":true}""", user.email, user.token()).code)
        val comment = """{"comment":{"guid":"${java.util.UUID.randomUUID()}","body":"Nice"}}"""
        assertEquals(200, StandIn.call("POST", "feed/posts/$other/comments", comment, otherEmail, otherToken).code)

        user.openFeed().rowView(other)
        val spinner = user.activity.binding.toolbarSpinner
        assertTrue(spinner.isShown)
        assertEquals("All posts", spinner.textView.text.toString())

        val list = user.chooseFeed(1, "FAVORITE")
        assertEquals("Favourites", spinner.textView.text.toString())
        list.rowView(liked)
        assertFalse((list.adapter as AdapterWithDiffPaged).snapshot().items.any { it.id == other })

        // The spinner takes a tap within its interval of the last one for a double tap and drops it;
        // a user's next tap comes later.
        Thread.sleep(spinner.actionFilter.interval + 1)
        val commentedList = user.chooseFeed(2, "NEW_COMMENTS")
        commentedList.rowView(other)
        assertFalse((commentedList.adapter as AdapterWithDiffPaged).snapshot().items.any { it.id == liked })
        user.main.pause().stop().destroy()
    }
}
