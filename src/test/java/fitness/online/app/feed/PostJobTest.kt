package fitness.online.app.feed

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.activity.main.fragment.feed.post.PostFragment
import fitness.online.app.activity.main.fragment.feed.post.delegates.CommentDelegateItem
import fitness.online.app.databinding.FragmentPostBinding
import fitness.online.app.databinding.ItemCommentBinding
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.databinding.ViewUserSocialHeaderBinding
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.feed.FeedSteps.otherPoster
import fitness.online.app.feed.FeedSteps.post
import fitness.online.app.feed.FeedSteps.runWorkOfThisApp
import fitness.online.app.feed.FeedSteps.textView
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.laidOutRow
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.read
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.UUID

/**
 * Job 62: a post opened from its row in the feed shows its text and the comments the stand-in
 * holds (with their authors); a comment typed and sent there shows under the post at once and the
 * input is cleared, and CommentsSenderWorker, run by WorkManager, sends it on to the stand-in;
 * subscribing from the toolbar and a complaint from the post's menu reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PostJobTest {

    @Test
    fun openPostFromFeedAndComment() {
        runWorkOfThisApp()
        val user = SignedInUser.signUp()
        awaitNetworkConnection()
        val (otherEmail, otherToken) = otherPoster()
        val postId = post("Morning run: 5 km", otherEmail, otherToken)
        val theirs = StandIn.call("POST", "feed/posts/$postId/comments", """{"comment":{"guid":"${UUID.randomUUID()}","body":"First!"}}""", otherEmail, otherToken)
        assertEquals(theirs.body, 200, theirs.code)

        ItemPostBinding.bind(user.openFeed().rowView(postId)).includePost.root.performClick()
        val screen = FragmentPostBinding.bind(user.awaitTop<PostFragment>().requireView())
        val list = screen.content.recyclerView
        assertEquals("Morning run: 5 km", ItemPostBinding.bind(list.rowView(postId)).includePost.body.text.toString())
        val first = commentRow(list, "First!").comment
        assertEquals("First!", first.body.text.toString())
        assertEquals("Boris Poster", ViewUserSocialHeaderBinding.bind(first.header).name.text.toString())

        screen.messageInput.setText("Great pace!")
        screen.sendButton.performClick()
        assertEquals("Great pace!", commentRow(list, "Great pace!").comment.body.text.toString())
        awaitFrames("the input emptied after sending") { screen.messageInput.text.toString().takeIf(String::isEmpty) }
        awaitFrames("the comment stored by the stand-in") {
            user.read("feed/posts/$postId/comments").getAsJsonArray("comments").firstOrNull { it.asJsonObject["body"].asString == "Great pace!" }
        }

        user.activity.binding.toolbar.menu.performIdentifierAction(R.id.post_subscribe, 0)
        awaitFrames("the subscription stored by the stand-in") {
            user.read("feed/posts/$postId").getAsJsonObject("post").takeIf { !it["last_activity_at"].isJsonNull }
        }

        ItemPostBinding.bind(list.rowView(postId)).includePost.menu.performClick()
        awaitFrames("the post menu") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { textView(it.window!!.decorView, user.activity.getString(R.string.complain)) }
        }.performClick()
        val reasons = awaitFrames("the complaint reasons") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        reasons.listView.performItemClick(null, 0, 0)
        awaitFrames("the complaint stored by the stand-in") {
            user.read("feed/posts/$postId").getAsJsonObject("post").takeIf { it["abuse"].asBoolean }
        }
        user.main.pause().stop().destroy()
    }

    /**
     * The laid-out row of the comment with [body] in the post screen's paged part, once it is there.
     * It is looked up by its body each time: a sent comment's id changes once the stand-in has it.
     */
    private fun commentRow(list: RecyclerView, body: String): ItemCommentBinding = awaitFrames("the comment \"$body\"") {
        ((list.adapter as ConcatAdapter).adapters[1] as AdapterWithDiffPaged).snapshot().items
            .filterIsInstance<CommentDelegateItem>().firstOrNull { it.body == body }
            ?.let { list.laidOutRow(it.id) }?.let(ItemCommentBinding::bind)
    }
}
