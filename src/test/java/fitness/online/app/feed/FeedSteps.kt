package fitness.online.app.feed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.TestBackend
import fitness.online.app.activity.main.fragment.feed.FeedFragment
import fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment
import fitness.online.app.databinding.FragmentFeedBinding
import fitness.online.app.main.SignedInUser
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.recycler.data.menu.MenuType
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/** Steps the feed tests share: another account and posts made over HTTP, the feed tab's list. */
object FeedSteps {

    /**
     * WorkManager runs the work this test's App schedules, as on a device (each test's App has its
     * own WorkManager: [fitness.online.app.WorkManagerPerApp]):
     * - a device names the app's default process after the package (applicationInfo.processName),
     *   where WorkManager runs work in process; Robolectric leaves it null;
     * - the device's network is connected and validated, as the senders' network constraint asks.
     */
    fun runWorkOfThisApp() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = app.packageName
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val network = connectivity.activeNetwork!!
        val capabilities = connectivity.getNetworkCapabilities(network) ?: ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
    }

    /** An account signed up over HTTP (Boris Poster): its email and token. */
    fun otherPoster(): Pair<String, String> {
        val email = "poster${System.nanoTime()}@example.com"
        val other = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$email","password":"other123","first_name":"Boris","last_name":"Poster","gender":"male"}}""")
        return email to other.token!!
    }

    /** A post made over HTTP by the account, with the [media] uploaded before; its id. */
    fun post(body: String, email: String, token: String, media: List<Long> = emptyList()): Long {
        val answer = StandIn.call("POST", "feed/posts", """{"post":{"guid":"${UUID.randomUUID()}","body":"$body","permitted_dislike":true,"media_ids":$media}}""", email, token)
        assertEquals(answer.body, 200, answer.code)
        return JsonParser.parseString(answer.body).asJsonObject.getAsJsonObject("post")["id"].asLong
    }

    /** Uploads [bytes] as a post's media, as the app's sender does (POST feed/medias); the media id and its URL. */
    fun upload(bytes: ByteArray, email: String, token: String): Pair<Long, String> {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("guid", UUID.randomUUID().toString())
            .addFormDataPart("sequence", "0")
            .addFormDataPart("media", "photo.png", bytes.toRequestBody("image/png".toMediaType()))
            .build()
        val request = Request.Builder().url(TestBackend.server.url() + "/api/v2/feed/medias").post(body)
            .header("X-User-Email", email).header("X-User-Token", token).build()
        OkHttpClient().newCall(request).execute().use {
            val media = JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("media")
            return media["id"].asLong to media["media_url"].asString
        }
    }

    /** Opens the FEED tab; the list of the feed its selector shows. */
    fun SignedInUser.openFeed(): RecyclerView {
        selectTab(MenuType.FEED)
        val selector = awaitTop<FeedSelectorFragment>()
        val feed = SignedInUser.await("the selector's feed") {
            selector.childFragmentManager.findFragmentById(R.id.fragmentContainer) as? FeedFragment
        }
        return FragmentFeedBinding.bind(feed.requireView()).recyclerView
    }

    /** Picks the feed type at [position] in the toolbar's spinner; the list of the feed the selector shows under [tag]. */
    fun SignedInUser.chooseFeed(position: Int, tag: String): RecyclerView {
        activity.binding.toolbarSpinner.performClick()
        val types = awaitFrames("the feed types") { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing } }
        (types.contentView as ListView).performItemClick(null, position, position.toLong())
        val selector = awaitTop<FeedSelectorFragment>()
        val feed = awaitFrames("the $tag feed") { selector.childFragmentManager.findFragmentByTag(tag) as? FeedFragment }
        return awaitFrames("the $tag feed's view") { feed.view }.let { FragmentFeedBinding.bind(it).recyclerView }
    }

    fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
