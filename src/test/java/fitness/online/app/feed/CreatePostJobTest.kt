package fitness.online.app.feed

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.databinding.FragmentEditPostBinding
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.feed.FeedSteps.runWorkOfThisApp
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.read
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 63: the feed tab's create-post button opens the post editor, whose Publish item shows in
 * the main screen's toolbar; an empty post left with Back keeps no draft. The text typed there is
 * published: PostsSenderWorker, which WorkManager runs once there is a network, sends it to the
 * stand-in, and the feed lists it.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest {

    @Test
    fun createPostFromTheFeed() {
        runWorkOfThisApp()
        val user = SignedInUser.signUp()
        awaitNetworkConnection()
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
        user.main.pause().stop().destroy()
    }
}
