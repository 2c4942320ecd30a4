package fitness.online.app.feed

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.activity.main.fragment.user.UserFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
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
        val name = await("the other user's row") {
            idle()
            layOutTall(list)
            findText(list, "Mia $surname")
        }
        (name.parent as android.view.View).performClick()
        idle()
        user.awaitTop<UserFragment>()
        user.main.pause().stop().destroy()
    }
}
