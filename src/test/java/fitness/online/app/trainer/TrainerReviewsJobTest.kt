/*
 * Writes a 5-star review for a new coach through StandIn, signed in as a separately registered
 * client. It then opens the coach's own profile and switches to the FEEDBACK page. It waits for
 * that page's list to show the review text, then checks that the page also shows the formatted
 * rating line.
 */
package fitness.online.app.trainer

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import fitness.online.app.R
import fitness.online.app.StandIn
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.activity.main.fragment.user.page.feedBack.UserFeedBackFragment
import fitness.online.app.auth.findText
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.uniqueEmail
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openOwnProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 79: a trainer's profile has a reviews page with the clients' reviews (trainers/{id}/recalls)
 * and the trainer's rating.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerReviewsJobTest {

    @Test
    fun theReviewsPageListsAClientsReview() {
        val trainer = SignedInUser.signUpCoach()
        // The coach's id from StandIn.me is needed for the recalls path below; !! fails the test
        // at once if no account is returned.
        val trainerId = StandIn.me(trainer.email, trainer.token())!!.get("id").asLong
        // A client's review, written through the API (the app's review form is not built).
        val client = StandIn.register(uniqueEmail("cleo"), "client-secret", "Cleo")
        val written = StandIn.call("POST", "trainers/$trainerId/recalls",
            """{"recall":{"rating":5,"text":"Clear plans, quick answers"}}""", client.email, client.token)
        // The response body is the assertion message, so a failure shows the server's reply.
        assertEquals(written.body, 200, written.code)
        val profile = trainer.openOwnProfile()
        val pager = profile.requireView().requireViewById<ViewPager>(R.id.viewPager)
        pager.currentItem = await("the reviews page") { idle(); profile.pagerAdapter?.pages?.indexOf(UserFragmentPage.FEEDBACK)?.takeIf { it >= 0 } }
        val reviews = await("the reviews page's view") {
            idle()
            // The pager's child fragment manager may hold a feedback fragment whose view is not
            // created yet; only one with a view can be searched.
            profile.childFragmentManager.fragments.filterIsInstance<UserFeedBackFragment>().firstOrNull { it.view != null }
        }
        val list = reviews.requireView().requireViewById<RecyclerView>(R.id.list)
        // The list is laid out again on each retry, so rows bound after the data arrives can still
        // be found.
        await("the review") { idle(); layOutTall(list); findText(list, "Clear plans, quick answers") }
        // Builds the expected text from the same resource. With 5f and "%.1f", an English default
        // locale gives "5.0"; !! fails if no view shows it.
        findText(reviews.requireView(), reviews.getString(R.string.trainer_rating, String.format(java.util.Locale.getDefault(), "%.1f", 5f), 1))!!
        trainer.main.pause().stop().destroy()
    }
}
