/*
 * Signs up a female member over HTTP and then the app's user, and opens More → Community until
 * that member is listed. In the filter, it checks that ticking the country box with no country
 * chosen leaves the box unticked. It then sets a minimum age of 120 and applies the filter, and
 * waits until the community shows its empty view and no longer lists the member.
 */
package fitness.online.app.feed

import fitness.online.app.activity.main.fragment.community.CommunityFragment
import fitness.online.app.auth.awaitNetworkConnection
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.databinding.FragmentCommunityBinding
import fitness.online.app.feed.CommunityFilterSteps.openCommunity
import fitness.online.app.feed.CommunityFilterSteps.openFilter
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The community filter's rules: its country box, ticked with no country chosen, stays off; a
 * filter that nobody matches (age from 120) leaves the community empty.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityFilterRulesTest {

    @Test
    fun countryBoxNeedsACountryAndAFilterNobodyMatchesShowsNoOne() {
        // The nanoTime surname gives this run's member a name that no other test's member has.
        val surname = "Rules${System.nanoTime()}"
        CommunityFilterSteps.member("Mia", surname, "female")
        val user = SignedInUser.signUp()
        awaitNetworkConnection()
        // Seeing the member's row first means her later absence comes from the filter and not from
        // a list that has not loaded yet.
        user.openCommunity("Mia $surname")

        val filter = user.openFilter()
        filter.countryCheck.performClick()
        idle()
        assertFalse(filter.countryCheck.isChecked)
        filter.ageMin.setText("120")
        filter.photoOnly.performClick()
        filter.applyButton.performClick()
        idle()
        val community = FragmentCommunityBinding.bind(user.awaitTop<CommunityFragment>().requireView())
        // Each try runs the main looper and lays the list out again; it passes only when the empty
        // view shows and the row is gone.
        await("the empty list") {
            idle(); layOutTall(community.recycler)
            community.emptyView.takeIf { it.isShown && findText(community.recycler, "Mia $surname") == null }
        }
        user.main.pause().stop().destroy()
    }
}
