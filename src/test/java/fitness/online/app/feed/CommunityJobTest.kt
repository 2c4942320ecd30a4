package fitness.online.app.feed

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import com.google.gson.JsonParser
import fitness.online.app.auth.texts
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.rowView
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openMoreRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 66: More → Community lists another signed-up user, and the row opens that user's profile.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityJobTest {

    @Test
    fun anotherUserIsListedInTheCommunity() {
        val surname = "Member${System.nanoTime()}"
        val answer = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$surname@fitness-test.com","password":"member-secret","first_name":"Mia","last_name":"$surname","type":"client"}}""")
        assertEquals(answer.body, 200, answer.code)
        val user = SignedInUser.signUp()
        user.openMoreRow(R.id.item_community)
        val community = user.awaitTop<CommunityFragment>()
        val list = community.requireView().requireViewById<RecyclerView>(R.id.recycler)
        // Every user of the test run is listed: the row is scrolled to by the user's id.
        val userId = JsonParser.parseString(answer.body).asJsonObject.getAsJsonObject("user")["id"].asLong
        val row = list.rowView(userId)
        // The row's first text that starts with "Mia " must be her full name, surname included.
        assertEquals("Mia $surname", texts(row).firstOrNull { it.startsWith("Mia ") })
        row.performClick()
        // Running the main looper lets the tap's navigation happen before the test waits for the
        // profile.
        idle()
        user.awaitTop<UserFragment>()
        // Pausing, stopping and destroying the main screen ends the test with the user leaving the
        // app.
        user.main.pause().stop().destroy()
    }
}
