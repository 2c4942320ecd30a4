package fitness.online.app.feed

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import fitness.online.app.R
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.feed.FeedSteps.otherPoster
import fitness.online.app.feed.FeedSteps.post
import fitness.online.app.feed.FeedSteps.textView
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job 60: the feed tab lists the posts the stand-in holds (another person's and one's own), with
 * their text; a like, a dislike and a favourite from the post's row reach the stand-in, and deleting one's own post through
 * its menu and the confirmation removes it from the list and from the stand-in.
 *
 * The posts are made before the tab opens, so the feed's first sync already finds them.
 */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {

    @Test
    fun feedListsPostsAndTheirRowsLikeAndDelete() {
        val user = SignedInUser.signUp()
        val (otherEmail, otherToken) = otherPoster()
        val theirs = post("Morning run: 5 km", otherEmail, otherToken)
        val mine = post("Leg day done", user.email, user.token())

        val list = user.openFeed()
        val theirRow = ItemPostBinding.bind(list.rowView(theirs))
        assertEquals("Morning run: 5 km", theirRow.includePost.body.text.toString())
        assertEquals("Boris Poster", theirRow.includePost.userName.text.toString())
        assertEquals("Leg day done", ItemPostBinding.bind(list.rowView(mine)).includePost.body.text.toString())

        theirRow.includePost.likeButton.performClick()
        awaitFrames("the like stored by the stand-in") {
            user.read("feed/posts/$theirs").getAsJsonObject("post").takeIf { it["like"].asBoolean && it["likes_count"].asInt == 1 }
        }
        awaitFrames("the row showing the like") {
            ItemPostBinding.bind(list.rowView(theirs)).includePost.takeIf { it.likeIcon.isSelected && it.likesCountText.text.toString() == "1" }
        }

        // A dislike takes the like's place; the favourite is kept beside it.
        ItemPostBinding.bind(list.rowView(theirs)).includePost.dislikeButton.performClick()
        ItemPostBinding.bind(list.rowView(theirs)).includePost.favoriteButton.performClick()
        awaitFrames("the dislike and favourite stored by the stand-in") {
            user.read("feed/posts/$theirs").getAsJsonObject("post").takeIf { it["dislike"].asBoolean && !it["like"].asBoolean && it["favorite"].asBoolean }
        }

        ItemPostBinding.bind(list.rowView(mine)).includePost.menu.performClick()
        val sheet = awaitFrames("the post menu") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        textView(sheet.window!!.decorView, user.activity.getString(R.string.delete))!!.performClick()
        val confirm = awaitFrames("the delete confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitFrames("the post gone from the list") { (list.adapter as AdapterWithDiffPaged).snapshot().items.none { it.id == mine }.takeIf { it } }
        val feed = user.read("feed/posts").getAsJsonArray("posts").map { it.asJsonObject["id"].asLong }
        assertFalse(mine in feed)
        assertEquals(true, theirs in feed)
    }
}
