package fitness.online.app.feed

import androidx.recyclerview.widget.RecyclerView
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.activity.main.fragment.communityFilter.CommunityFilterFragment
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.databinding.FragmentCommunityBinding
import fitness.online.app.databinding.FragmentCommunityFilterBinding
import fitness.online.app.feed.CommunityFilterSteps.openCommunity
import fitness.online.app.feed.CommunityFilterSteps.openFilter
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.awaitFrames
import fitness.online.app.more.SettingsScreens.openMoreRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Steps of the community filter's tests: members signed up over HTTP, the community and its filter. */
object CommunityFilterSteps {

    /** Signs up a client "[firstName] [surname]" over HTTP, of [gender] when one is given. */
    fun member(firstName: String, surname: String, gender: String?) {
        val genderField = gender?.let { ""","gender":"$it"""" }.orEmpty()
        val answer = StandIn.call("POST", "users/sign_up",
            """{"user":{"email":"$firstName.$surname@fitness-test.com","password":"member-secret","first_name":"$firstName","last_name":"$surname","type":"client"$genderField}}""")
        assertEquals(answer.body, 200, answer.code)
    }

    /** More → Community, once it lists [shown]; its list. */
    fun SignedInUser.openCommunity(shown: String): RecyclerView {
        openMoreRow(R.id.item_community)
        val list = FragmentCommunityBinding.bind(awaitTop<CommunityFragment>().requireView()).recycler
        await("the row of $shown") { idle(); layOutTall(list); findText(list, shown) }
        return list
    }

    /** The community screen's filter item; the filter screen. */
    fun SignedInUser.openFilter(): FragmentCommunityFilterBinding {
        val toolbar = activity.binding.toolbar
        awaitFrames("the filter item") { toolbar.menu.findItem(R.id.community_filter) }
        toolbar.menu.performIdentifierAction(R.id.community_filter, 0)
        return FragmentCommunityFilterBinding.bind(awaitTop<CommunityFilterFragment>().requireView())
    }
}

/**
 * Job 66, the community filter: the community screen's filter item opens it; women only (photos
 * or not) lists the woman and not the member who gave no gender.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityFilterJobTest {

    @Test
    fun womenOnlyListsOnlyTheWoman() {
        val surname = "Filter${System.nanoTime()}"
        CommunityFilterSteps.member("Mia", surname, "female")
        CommunityFilterSteps.member("Max", surname, null)
        val user = SignedInUser.signUp()
        awaitNetworkConnection()
        user.openCommunity("Max $surname")

        val filter = user.openFilter()
        filter.genderFemale.performClick()
        filter.photoOnly.performClick()
        filter.applyButton.performClick()
        idle()
        val community = user.awaitTop<CommunityFragment>()
        await("only the woman") {
            idle()
            val list = FragmentCommunityBinding.bind(community.requireView()).recycler
            layOutTall(list)
            list.takeIf { findText(it, "Mia $surname") != null && findText(it, "Max $surname") == null }
        }
        user.main.pause().stop().destroy()
    }
}
