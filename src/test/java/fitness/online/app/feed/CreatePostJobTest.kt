package fitness.online.app.feed

import androidx.core.view.isVisible
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.databinding.FragmentEditPostBinding
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.feed.FeedSteps.post
import fitness.online.app.feed.FeedSteps.textView
import fitness.online.app.feed.FeedSteps.upload
import fitness.online.app.feed.FeedSteps.runWorkOfThisApp
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.read
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Job 63: the feed tab's create-post button opens the post editor, whose Publish item shows in
 * the main screen's toolbar; an empty post left with Back keeps no draft. The text typed there is
 * published: PostsSenderWorker, which WorkManager runs once there is a network, sends it to the
 * stand-in, and the feed lists it. Edit, from the menu of the user's post with a photo, opens the
 * editor with the post's text and photo; a changed text enables Apply, which sends the edit.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest {

    @Test
    fun createPostFromTheFeed() {
        runWorkOfThisApp()
        val user = SignedInUser.signUp()
        awaitNetworkConnection()
        val photo = StandIn.download(TestBackend.server.url() + "/social-photos/1.png")
        val photoPost = post("Summit view", user.email, user.token(), listOf(upload(photo, user.email, user.token()).first))
        val list = user.openFeed()
        val toolbar = user.activity.binding.toolbar

        awaitFrames("the create-post item") { toolbar.menu.findItem(R.id.sport_feed_create_post) }
        toolbar.menu.performIdentifierAction(R.id.sport_feed_create_post, 0)
        user.awaitTop<EditPostFragment>()
        // Leaving an empty post: the editor closes and keeps no draft of it.
        user.activity.onBackPressedDispatcher.onBackPressed()
        user.awaitTop<FeedSelectorFragment>()
        toolbar.menu.performIdentifierAction(R.id.sport_feed_create_post, 0)
        val editor = FragmentEditPostBinding.bind(user.awaitTop<EditPostFragment>().requireView())
        val publish = awaitFrames("the Publish item") { toolbar.menu.findItem(R.id.action_apply) }
        assertEquals(user.activity.getString(R.string.publish), publish.title.toString())
        assertEquals("", editor.postText.text.toString())

        editor.postText.setText("First post from the app")
        SignedInUser.idle()
        toolbar.menu.performIdentifierAction(R.id.action_apply, 0)

        val stored = awaitFrames("the post stored by the stand-in") {
            user.read("feed/posts").getAsJsonArray("posts").map { it.asJsonObject }
                .firstOrNull { it["body"].asString == "First post from the app" }
        }
        user.awaitTop<FeedSelectorFragment>()
        val row = ItemPostBinding.bind(list.rowView(stored["id"].asLong)).includePost
        assertEquals("First post from the app", row.body.text.toString())
        assertEquals("Anna Tester", row.userName.text.toString())

        ItemPostBinding.bind(list.rowView(photoPost)).includePost.menu.performClick()
        val sheet = awaitFrames("the post menu") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        textView(sheet.window!!.decorView, user.activity.getString(R.string.edit))!!.performClick()
        val edit = FragmentEditPostBinding.bind(user.awaitTop<EditPostFragment>().requireView())
        awaitFrames("the post's photo in the editor") { edit.mediaList.takeIf { it.isVisible && it.adapter?.itemCount == 1 } }
        assertEquals("Summit view", edit.postText.text.toString())
        // A changed text enables Apply, which sends the edit to the stand-in.
        edit.postText.setText("Summit view at dawn")
        awaitFrames("the enabled apply item") { toolbar.menu.findItem(R.id.action_apply)?.takeIf { it.isEnabled } }
        toolbar.menu.performIdentifierAction(R.id.action_apply, 0)
        awaitFrames("the edited post at the stand-in") {
            user.read("feed/posts/$photoPost").getAsJsonObject("post").takeIf { it["body"].asString == "Summit view at dawn" }
        }
        user.awaitTop<FeedSelectorFragment>()
        user.main.pause().stop().destroy()
    }
}
