package fitness.online.app.feed

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPost.EditPostFragment
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.databinding.FragmentEditPostBinding
import fitness.online.app.databinding.ItemPostBinding
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.read
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 63: the feed tab's create-post button opens the post editor; the text typed there is
 * published: PostsSenderWorker, run by WorkManager once there is a network, sends it to the
 * stand-in, and the feed lists it.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostJobTest {

    @Test
    fun createPostFromTheFeed() {
        val user = SignedInUser.signUp()
        awaitNetworkConnection()
        val list = user.openFeed()

        user.activity.binding.toolbar.menu.performIdentifierAction(R.id.sport_feed_create_post, 0)
        val editor = user.awaitTop<EditPostFragment>()
        FragmentEditPostBinding.bind(editor.requireView()).postText.setText("First post from the app")
        SignedInUser.idle()
        // Publish is the editor's item in the activity's options menu.
        shadowOf(user.activity).clickMenuItem(R.id.action_apply)

        val stored = awaitFrames("the post stored by the stand-in") {
            user.read("feed/posts").getAsJsonArray("posts").map { it.asJsonObject }
                .firstOrNull { it["body"].asString == "First post from the app" }
        }
        val row = ItemPostBinding.bind(list.rowView(stored["id"].asLong)).includePost
        assertEquals("First post from the app", row.body.text.toString())
        assertEquals("Anna Tester", row.userName.text.toString())
    }
}
