package fitness.online.app.more

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.util.delegates.AdapterWithDiff
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.more.MoreFragment
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.main.SignedInUser.Companion.clickRow
import fitness.online.app.databinding.FragmentMoreBinding
import fitness.online.app.databinding.FragmentSettingsBinding
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import fitness.online.app.main.SignedInUser
import fitness.online.app.StandIn
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import org.junit.Assert.assertEquals
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.recycler.data.menu.MenuType
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What the settings tests need beyond [SignedInUser]: opening More/Settings rows, list-row taps and Compose taps. */
object SettingsScreens {

    /** Like SignedInUser.await, but lets the clock run, so Compose frames are drawn. */
    fun <T : Any> awaitFrames(what: String, check: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            check()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out waiting for $what")
    }

    /** Taps the row of a More/Settings list whose item id is [itemId], laying the list out until it is there. */
    fun RecyclerView.tapRow(itemId: Int) {
        val adapter = adapter as AdapterWithDiff
        val position = awaitFrames("row $itemId") {
            (0 until adapter.itemCount).firstOrNull { adapter.getItemAtPosition(it)?.id == itemId }
        }
        scrollToPosition(position)
        awaitFrames("view of row $itemId") {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
            findViewHolderForAdapterPosition(position)?.itemView
        }.performClick()
        idle()
    }

    /** Taps the row of a plain list (any adapter) that shows [text], laying the list out until it is there. */
    fun RecyclerView.tapRowWithText(text: String) {
        awaitFrames("row $text") {
            layOutTall(this)
            (0 until childCount).map(::getChildAt).firstOrNull { findText(it, text) != null }
        }.performClick()
        idle()
    }

    /** Opens the More tab and taps its row [itemId]; returns the More screen. */
    fun SignedInUser.openMoreRow(itemId: Int): MoreFragment {
        selectTab(MenuType.MORE)
        val more = awaitTop<MoreFragment>()
        FragmentMoreBinding.bind(more.requireView()).recyclerView.tapRow(itemId)
        return more
    }

    /** More → the profile row (its item id is the avatar's address, or with no avatar the row's id as text); the profile screen. */
    fun SignedInUser.openOwnProfile(): UserFragment {
        selectTab(MenuType.MORE)
        FragmentMoreBinding.bind(awaitTop<MoreFragment>().requireView()).recyclerView.clickRow(R.id.item_profile.toString())
        return awaitTop<UserFragment>()
    }

    /** More → Settings, then taps the settings row [itemId]. */
    fun SignedInUser.openSettingsRow(itemId: Int) {
        openMoreRow(R.id.item_settings)
        FragmentSettingsBinding.bind(awaitTop<SettingsFragment>().requireView()).recyclerView.tapRow(itemId)
    }

    /** What the stand-in answers this user for GET [path]. */
    fun SignedInUser.read(path: String): JsonObject {
        val answer = StandIn.call("GET", path, email = email, token = token())
        assertEquals(answer.body, 200, answer.code)
        return JsonParser.parseString(answer.body).asJsonObject
    }

    /** The merged Compose nodes under [root]. */
    fun composeNodes(root: View): List<SemanticsNode> =
        composeRoot(root)?.semanticsOwner?.getAllSemanticsNodes(mergingEnabled = true).orEmpty()

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    fun SemanticsNode.click() {
        checkNotNull(config.getOrNull(SemanticsActions.OnClick)?.action) { "not clickable" }.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}
