package fitness.online.app.main

import fitness.online.app.R
import fitness.online.app.activity.main.fragment.feed.post.selector.FeedSelectorFragment
import fitness.online.app.activity.main.fragment.more.MoreFragment
import fitness.online.app.recycler.data.menu.MenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main screen reached after sign-up: its bottom navigation names the five tabs, and selecting
 * a tab shows the screen the code names for it (the feed and More screens are in the build).
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {

    @Test
    fun selectingTabsShowsTheirScreens() {
        val user = SignedInUser.signUp()
        val activity = user.activity

        val menu = activity.binding.bottomNavigation.menu
        val titles = (0 until menu.size()).map { menu.getItem(it).title.toString() }
        assertEquals(
            listOf(R.string.menu_trainings, R.string.menu_handbook, R.string.menu_feed, R.string.menu_chats, R.string.menu_more)
                .map(activity::getString),
            titles
        )

        user.selectTab(MenuType.FEED)
        user.awaitTop<FeedSelectorFragment>()
        assertTrue(menu.findItem(MenuType.FEED.ordinal).isChecked)

        user.selectTab(MenuType.MORE)
        user.awaitTop<MoreFragment>()
        assertTrue(menu.findItem(MenuType.MORE.ordinal).isChecked)
        assertEquals(activity.getString(R.string.menu_more), activity.binding.toolbar.title)
    }
}
