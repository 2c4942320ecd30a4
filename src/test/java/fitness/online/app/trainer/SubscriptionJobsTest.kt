/*
 * Opens the subscription offer from More's row as a separate activity built from the intent the
 * app started, then checks the plan titles and one benefit's details page. openOffer must run
 * after sign-up, since it taps the row on the user's main screen and reads the next started
 * activity. Each test tears down both the offer activity and the main activity at its end.
 */
package fitness.online.app.trainer

import android.widget.TextView
import fitness.online.app.R
import fitness.online.app.activity.subscription.SubscriptionActivity
import fitness.online.app.activity.subscription.fragment.SubscriptionFragment
import fitness.online.app.activity.subscription.fragment.bottomsheet.BenefitDetailsPageFragment
import fitness.online.app.auth.findList
import fitness.online.app.auth.layOutTall
import fitness.online.app.auth.texts
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.awaitFragment
import fitness.online.app.main.SignedInUser.Companion.clickRow
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.main.SignedInUser.Companion.nextStartedActivity
import fitness.online.app.more.SettingsScreens.openMoreRow
import fitness.online.app.util.subscription.SubscriptionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * Jobs 81 and 82: the premium offer opened from More's subscription row, and a benefit's details.
 * Play Billing's stand-in sells nothing, so nothing is bought and the user stays without a subscription.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionJobsTest {

    /**
     * The row's click only records an intent; it is checked to name SubscriptionActivity and then
     * built and set up by hand, and the returned controller is what the caller must destroy.
     */
    private fun openOffer(user: SignedInUser): ActivityController<SubscriptionActivity> {
        user.openMoreRow(R.id.item_subscription)
        val intent = nextStartedActivity()
        assertEquals(SubscriptionActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(SubscriptionActivity::class.java, intent).setup()
    }

    // Job 81
    @Test
    fun theOfferOpensFromMoreAndTheUserStaysUnpaid() {
        val user = SignedInUser.signUp()
        val offer = openOffer(user)
        val screen = awaitFragment<SubscriptionFragment>(offer.get())
        assertFalse(SubscriptionHelper.INSTANCE_HOLDER.instance.hasSubscription())
        // Each plan's button shows its title.
        val list = findList(screen.requireView())
        // Titles come from the offer activity's resources, so the check follows the strings of the
        // current locale.
        val plans = listOf(R.string.subscription_year_title, R.string.subscription_month_title).map(offer.get()::getString)
        // containsAll needs both titles present, in any order and among other texts in the list.
        await("the plans' titles") { idle(); layOutTall(list); texts(list).takeIf { it.containsAll(plans) } }
        offer.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }

    // Job 82
    @Test
    fun aBenefitOpensItsDetails() {
        val user = SignedInUser.signUp()
        val offer = openOffer(user)
        val screen = awaitFragment<SubscriptionFragment>(offer.get())
        // The row is picked by the first benefit's title string.
        findList(screen.requireView()).clickRow(R.string.subscription_benefit_1_title)
        val details = awaitFragment<BenefitDetailsPageFragment>(offer.get())
        // The details page's title equals the tapped row's title, which ties the page to that
        // benefit.
        assertEquals(
            offer.get().getString(R.string.subscription_benefit_1_title),
            details.requireView().requireViewById<TextView>(R.id.tv_title).text.toString()
        )
        offer.pause().stop().destroy()
        user.main.pause().stop().destroy()
    }
}
