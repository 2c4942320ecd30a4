package fitness.online.app.feed

import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.likesDislikes.likes.LikesFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.auth.texts
import fitness.online.app.databinding.FragmentLikesDislikesBinding
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.feed.FeedSteps.otherPoster
import fitness.online.app.feed.FeedSteps.post
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 64: a post's row names the first user who liked it and the count of the others; tapping
 * that count opens the list of who liked that post, with the users the stand-in holds, and tapping
 * the name (on another post's row) opens that user's profile.
 */
@RunWith(RobolectricTestRunner::class)
class LikesJobTest {

    @Test
    fun seeWhoLikedAPost() {
        val user = SignedInUser.signUp()
        val (posterEmail, posterToken) = otherPoster()
        val postId = post("Hill sprints", posterEmail, posterToken)
        // Carla likes both posts, so she is the only liker of the second post and the second liker
        // of the first.
        val fan = StandIn.register("fan${System.nanoTime()}@example.com", "fan12345", "Carla")
        assertEquals(200, StandIn.call("POST", "feed/posts/$postId/like", "{}", posterEmail, posterToken).code)
        assertEquals(200, StandIn.call("POST", "feed/posts/$postId/like", "{}", fan.email, fan.token).code)
        val otherPostId = post("Rest day", posterEmail, posterToken)
        assertEquals(200, StandIn.call("POST", "feed/posts/$otherPostId/like", "{}", fan.email, fan.token).code)

        // The poster liked first and Carla second, so the row names the poster and counts one
        // other: "Boris Poster +1".
        val likedBy = ItemPostBinding.bind(user.openFeed().rowView(postId)).includePost.likedBy
        assertEquals("Boris Poster +1", likedBy.text.toString())
        tap(likedBy, "+1")

        val likes = user.awaitTop<LikesFragment>()
        val list = FragmentLikesDislikesBinding.bind(likes.requireView()).recycler
        awaitFrames("the users who liked the post") {
            // The list is measured and laid out by hand at a fixed size on every retry, because
            // its rows are only bound once it has a size.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 1920)
            texts(list).takeIf { it.any { t -> t.startsWith("Carla") } && "Boris Poster" in it }
        }
        user.activity.onBackPressedDispatcher.onBackPressed()
        // The feed is opened again after Back so the row is looked up in the list that is now
        // showing.
        val otherLikedBy = ItemPostBinding.bind(user.openFeed().rowView(otherPostId)).includePost.likedBy
        assertEquals("Carla Test", otherLikedBy.text.toString())
        tap(otherLikedBy, "Carla")
        assertEquals(StandIn.me(fan.email, fan.token)!!["id"].asLong, user.awaitTop<UserFragment>().requireArguments().getLong("user_id"))
        user.main.pause().stop().destroy()
    }

    /** A tap on the part of [view]'s text that reads [part]. */
    private fun tap(view: TextView, part: String) {
        // The offset points one character into the part, so the x lands inside it and not on its
        // border with the text before. For "+1" in "Boris Poster +1", indexOf gives 13 and the
        // offset is 14. If the part is missing, indexOf gives -1 and the tap falls on the start of
        // the text.
        val offset = view.text.indexOf(part) + 1
        val layout = view.layout
        val line = layout.getLineForOffset(offset)
        // Layout positions count from the text's own origin, so the total left and top padding is
        // added to get view coordinates.
        val x = layout.getPrimaryHorizontal(offset) + view.totalPaddingLeft
        val y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.totalPaddingTop
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, form one tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }
}
