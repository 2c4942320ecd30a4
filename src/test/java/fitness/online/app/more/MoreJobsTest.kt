/*
 * Tests the More tab for a user who signed up, following its rows to the profile, the blocked
 * users and their block switches, and settings. Rows are located and tapped by item id through
 * rowView and clickRow. State such as blacklist records is written with StandIn.call before the
 * screens open, so the screens load it. Results are checked on the views and, where the UI sends
 * changes, by polling StandIn until the stored JSON text matches. The night-mode test must clear
 * AppCompat's record of earlier activities before it switches the theme.
 */
package fitness.online.app.more

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import fitness.online.app.auth.findText
import fitness.online.app.auth.texts
import fitness.online.app.feed.FeedSteps
import fitness.online.app.feed.FeedSteps.openFeed
import fitness.online.app.util.delegates.AdapterWithDiffPaged
import java.lang.ref.WeakReference
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import fitness.online.app.R
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.blocked.BlockedUsersFragment
import fitness.online.app.activity.main.fragment.more.MoreFragment
import fitness.online.app.activity.main.fragment.more.settings.SettingsFragment
import fitness.online.app.feature.handbook.ui.category.HandbookRootFragment
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.activity.main.fragment.user.page.about.UserAboutFragment
import fitness.online.app.activity.main.fragment.user.page.block_flags.UserBlockFlagsFragment
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.clickRow
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.StandIn
import fitness.online.app.recycler.data.menu.MenuType
import fitness.online.app.recycler.holder.UserBlockFlagSwitchType
import fitness.online.app.util.darkMode.DarkModeController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The More tab and the screens it opens (profile, blocked users and their block switches,
 * settings), for a user signed up through the app.
 */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {

    /** The profile row's item id: its avatar's address, or (with no avatar) the row's id as text. */
    private val PROFILE_ROW = R.id.item_profile.toString()

    /**
     * Selects the MORE tab, then returns the recycler of the MoreFragment once that fragment is on
     * top. Rows in it are addressed by item id.
     */
    private fun openMore(user: SignedInUser): RecyclerView {
        user.selectTab(MenuType.MORE)
        return user.awaitTop<MoreFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * Walks up from a view to the first clickable ancestor, or stops at the view itself or the
     * root. A label found by its text then passes the tap to the view that handles clicks.
     */
    private fun clickable(view: View): View {
        var v: View = view
        while (!v.isClickable && v.parent is View) v = v.parent as View
        return v
    }

    /**
     * Night mode recreates every activity that AppCompat counts as alive in this JVM: earlier tests
     * leave theirs undestroyed (a device would have closed them), and recreating those in this
     * test's looper fails. AppCompat is told to forget them.
     */
    private fun keepOnlyThisTestsActivities(user: SignedInUser) {
        // Reads AppCompat's private static collection of delegates by reflection. It removes every
        // entry that is not this activity's delegate, including cleared references, whose get()
        // gives null and so never matches.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (delegates.get(null) as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get() !== user.activity.delegate }
    }

    /**
     * Searches the row with the given id depth first and returns the first CompoundButton in it.
     * The !! fails the test if the row has no switch.
     */
    private fun RecyclerView.switchOf(id: Any): CompoundButton {
        fun find(v: View): CompoundButton? = when (v) {
            is CompoundButton -> v
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        return find(rowView(id))!!
    }

    /**
     * Fetches the raw about response with an explicit token, so the test can match its body text
     * with a regex.
     */
    private fun aboutBody(user: SignedInUser, token: String) =
        StandIn.call("GET", "users/me/about", email = user.email, token = token)

    // Job 88
    @Test
    fun moreMenuShowsTheAccountRowsAndNoUpdate() {
        val user = SignedInUser.signUp()
        val list = openMore(user)
        val activity = user.activity

        // rowView is called only for its lookup. Each of these rows must be present for a
        // signed-up user.
        for (row in listOf<Any>(PROFILE_ROW, R.id.item_blocked_users, R.id.item_settings, R.id.item_change_password, R.id.item_exit)) {
            list.rowView(row)
        }
        // The social info row shows the account's e-mail.
        assertTrue(texts(list.rowView(R.id.item_social_info)).contains(user.email))
        // The version row's texts, joined, must equal the version string followed by the
        // newest-status text. That means no update is offered.
        val version = texts(list.rowView(R.id.item_version_info)).joinToString()
        assertEquals(
            activity.getString(R.string.app_version_text, "2.27.0") + " " + activity.getString(R.string.app_version_status_newest),
            version
        )
        // A guest's row to log in is not offered to a signed-up user.
        assertFalse((list.adapter as fitness.online.app.util.delegates.AdapterWithDiff).items.orEmpty().any { it.id == R.id.item_login })
    }

    // Job 88: a trainer's Dictionary opens the handbook; it, Cards and Coaching staff show their
    // titles and a back arrow in the toolbar.
    @Test
    fun trainersRowsOpenTheirScreensWithTheToolbar() {
        // A coach account, whose More menu contains the trainer rows used below.
        val trainer = SignedInUser.signUpCoach()
        val toolbar = trainer.activity.binding.toolbar
        // Each pair is a row id and the toolbar title its screen must show.
        for ((row, title) in listOf(R.id.item_dictionary to R.string.ttl_handbook, R.id.item_payment to R.string.settings_cards,
                R.id.item_coaching_staff to R.string.coaching_staff)) {
            trainer.openMoreRow(row)
            // Waits until the toolbar is shown with that title and a navigation icon, the back
            // arrow.
            await("${trainer.activity.getString(title)} in the toolbar") {
                toolbar.takeIf { it.isShown && it.title == trainer.activity.getString(title) && it.navigationIcon != null }
            }
            // Only the Dictionary row is also checked for the handbook fragment on top.
            if (row == R.id.item_dictionary) trainer.awaitTop<HandbookRootFragment>()
        }
    }

    // Job 88: "Tell a friend" shares the app's link through the share sheet; the e-mail row copies the address.
    @Test
    fun tellAFriendSharesTheLinkAndTheEmailRowCopiesTheAddress() {
        val user = SignedInUser.signUp()
        val list = openMore(user)

        list.clickRow(R.id.item_share)
        val chooser = SignedInUser.nextStartedActivity()
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, send.action)
        assertEquals("https://${user.activity.getString(R.string.app_link)}/", send.getStringExtra(android.content.Intent.EXTRA_TEXT))

        // The e-mail row puts the address on the clipboard. The test polls the first clip item
        // until it equals the e-mail.
        list.clickRow(R.id.item_social_info)
        val clipboard = user.activity.getSystemService(android.content.ClipboardManager::class.java)!!
        await("the address on the clipboard") { clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.takeIf { it == user.email } }
    }

    // Job 84
    @Test
    fun profileRowOpensTheUsersProfileAndItsAboutPage() {
        val user = SignedInUser.signUp(firstName = "Maria", lastName = "Profile")
        // The profile row is addressed by PROFILE_ROW, the item id described above.
        openMore(user).clickRow(PROFILE_ROW)

        val profile = user.awaitTop<UserFragment>()
        val root = profile.requireView()
        await("the user's name") { findText(root, "Maria Profile") }
        val pager = root.requireViewById<ViewPager>(R.id.viewPager)
        // The pager adapter is set later than the view, so the test waits for it before moving to
        // the ABOUT index.
        val adapter = await("the profile's pages") { profile.pagerAdapter }
        pager.currentItem = adapter.pages.indexOf(UserFragmentPage.ABOUT)
        idle()
        // The page at the current index must be an About fragment that is already added, not just
        // created.
        assertTrue(adapter.getItem(pager.currentItem) is UserAboutFragment)
        assertTrue(adapter.getItem(pager.currentItem).isAdded)
    }

    // Job 86
    @Test
    fun blockedUsersListShowsTheBlockedUserAndUnblocks() {
        val user = SignedInUser.signUp()
        // The returned id is also the item id of that user's row in the blocked list and the one
        // used in blacklist paths.
        val blockedId = StandIn.otherUser("Boris", "Blocked")
        val token = user.token()
        // Blocks the profile through the API before the UI is opened, so the blocked list loads
        // this record.
        StandIn.call("PATCH", "users/me/blacklist/$blockedId", """{"blacklist_record":{"block_profile":true}}""", user.email, token)

        openMore(user).clickRow(R.id.item_blocked_users)
        val blocked = user.awaitTop<BlockedUsersFragment>()
        val list = blocked.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(texts(list.rowView(blockedId)).contains("Boris Blocked"))

        list.clickRow(blockedId)
        val flags = user.awaitTop<UserBlockFlagsFragment>()
        val switches = flags.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // Switch rows are keyed by the flag type's ordinal as a Long.
        val profileSwitch = switches.switchOf(UserBlockFlagSwitchType.BLOCK_PROFILE.ordinal.toLong())
        // Waits until the switch shows the stored block, so the click below flips a loaded value.
        await("the stored block") { profileSwitch.takeIf { it.isChecked } }
        profileSwitch.performClick()
        await("the profile unblocked") { profileSwitch.takeIf { !it.isChecked } }
        // The other restrictions stay on after the profile's block; each is turned off too.
        for (type in listOf(UserBlockFlagSwitchType.HIDE_POSTS, UserBlockFlagSwitchType.HIDE_COMMENTS,
                UserBlockFlagSwitchType.BLOCK_COMMENTING_MY_POSTS, UserBlockFlagSwitchType.BLOCK_MESSAGES)) {
            // Clicks only switches that are still on. Each wait looks the row up again, since the
            // list may have rebound its views.
            val switch = switches.switchOf(type.ordinal.toLong())
            if (switch.isChecked) switch.performClick()
            await("$type off") { switches.switchOf(type.ordinal.toLong()).takeIf { !it.isChecked } }
        }

        // With every flag off the user is no longer blocked: the blacklist no longer lists them.
        await("the unblock on the server") {
            // Polls the blacklist until no record for the unblocked id remains.
            StandIn.call("GET", "users/me/blacklist", email = user.email, token = token).body
                .takeIf { !it.contains("\"blacklisted_user_id\":$blockedId") }
        }
        assertFalse(profileSwitch.isChecked)
        // The two back presses go from the flags screen to the blocked list and then to More, so
        // the list is reopened fresh.
        user.activity.onBackPressedDispatcher.onBackPressed()
        user.activity.onBackPressedDispatcher.onBackPressed()
        user.awaitTop<MoreFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler_view).clickRow(R.id.item_blocked_users)
        val again = user.awaitTop<BlockedUsersFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // Idles so the reopened list has loaded before checking that the name is gone.
        idle()
        assertFalse(texts(again).contains("Boris Blocked"))
    }

    // Job 85: the posts of a user whose posts the viewer hides are left out of the viewer's feed.
    @Test
    fun hiddenUsersPostsAreLeftOutOfTheFeed() {
        val user = SignedInUser.signUp()
        val (otherEmail, otherToken) = FeedSteps.otherPoster()
        // The other poster's id comes from its own about record and is needed for the blacklist
        // path.
        val otherId = StandIn.me(otherEmail, otherToken)!!.get("id").asLong
        val hidden = FeedSteps.post("Not for this viewer", otherEmail, otherToken)
        val mine = FeedSteps.post("My own post", user.email, user.token())
        // Only hide_posts is set for the other poster.
        StandIn.call("PATCH", "users/me/blacklist/$otherId", """{"blacklist_record":{"hide_posts":true}}""", user.email, user.token())

        val list = user.openFeed()
        // Waiting for the viewer's own post proves the feed has loaded before the absence check.
        // That check reads the paged adapter's snapshot.
        list.rowView(mine)
        assertFalse((list.adapter as AdapterWithDiffPaged).snapshot().items.any { it.id == hidden })
    }

    // Job 85
    @Test
    fun blockFlagsHideTheUsersComments() {
        val user = SignedInUser.signUp()
        val otherId = StandIn.otherUser("Chris", "Commenter")
        val token = user.token()
        // Only hide_posts is set, so hiding comments starts off.
        StandIn.call("PATCH", "users/me/blacklist/$otherId", """{"blacklist_record":{"hide_posts":true}}""", user.email, token)

        openMore(user).clickRow(R.id.item_blocked_users)
        val list = user.awaitTop<BlockedUsersFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        list.clickRow(otherId)
        val switches = user.awaitTop<UserBlockFlagsFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // Waits for the stored flags to show before reading the comments switch.
        await("the stored flags") { switches.switchOf(UserBlockFlagSwitchType.HIDE_POSTS.ordinal.toLong()).takeIf { it.isChecked } }
        val comments = switches.switchOf(UserBlockFlagSwitchType.HIDE_COMMENTS.ordinal.toLong())
        assertFalse(comments.isChecked)
        comments.performClick()

        // Polls the blacklist until hide_post_comments is true. The asserts below show the change
        // left hide_posts on and block_profile off.
        val stored = await("the new flags on the server") {
            StandIn.call("GET", "users/me/blacklist", email = user.email, token = token).body
                .takeIf { it.contains("\"hide_post_comments\":true") }
        }
        assertTrue(stored.contains("\"hide_posts\":true"))
        assertTrue(stored.contains("\"block_profile\":false"))
    }

    // Job 89
    @Test
    fun settingsStorePrivacyPushAndAppearance() {
        val user = SignedInUser.signUp()
        val token = user.token()
        openMore(user).clickRow(R.id.item_settings)
        val settings = user.awaitTop<SettingsFragment>()
        // A user taps once the screen has loaded the account's values (its spinner is gone).
        await("the settings loaded") { settings.requireView().requireViewById<View>(R.id.progress_bar).takeIf { !it.isShown } }
        var list = settings.requireView().requireViewById<RecyclerView>(R.id.recycler_view)

        // The expected stored value is the opposite of the switch's state before the click. The
        // regex accepts the value bare or quoted.
        val measurements = list.switchOf(R.id.item_display_measurements_privacy)
        val visible = !measurements.isChecked
        measurements.performClick()
        await("measurements visibility $visible on the server") {
            aboutBody(user, token).body.takeIf { Regex("\"client_measurements_visible\":\"?$visible").containsMatchIn(it) }
        }

        // Records the push switch's state, flips it, and after the settings are reopened expects
        // the shown state to differ from the recorded one.
        val push = list.switchOf(R.id.item_responses_for_comments)
        val pushWas = push.isChecked
        push.performClick()
        idle()
        // The choice is kept: the settings opened again show it.
        user.activity.onBackPressedDispatcher.onBackPressed()
        user.awaitTop<MoreFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler_view).clickRow(R.id.item_settings)
        list = user.awaitTop<SettingsFragment>().requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        await("the push choice shown again") { list.switchOf(R.id.item_responses_for_comments).takeIf { it.isChecked != pushWas } }

        // Runs just before the appearance change, so switching night mode recreates only this
        // test's activity.
        keepOnlyThisTestsActivities(user)
        list.clickRow(R.id.item_appearance)
        // The appearance choice opens a dialog. Its dark label is found by text and tapped through
        // its clickable ancestor.
        val sheet = await("the appearance sheet") { ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing) }
        val dark = findText(sheet.window!!.decorView, user.activity.getString(R.string.settings_appearance_dark))!!
        clickable(dark).performClick()
        idle()
        // The controller's mode is now DARK.
        assertEquals(DarkModeController.AppLightDarkMode.DARK, DarkModeController.appThemeMode)
        // The main screen is reopened in the new mode.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        // One of those starts is MainActivity, which is the main screen reopened in the new mode.
        assertTrue(started.any { it.component?.className == MainActivity::class.java.name })
    }
}
