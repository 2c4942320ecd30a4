/*
 * Signs up a coach, opens their own profile, moves its pager to the page the adapter lists as
 * PRICES, taps the zenteLor view once it is visible, and expects EditPricesFragment on top. Each
 * wait calls idle() before checking, so queued work can build the pager and views.
 */
package fitness.online.app.trainer

import android.view.View
import androidx.viewpager.widget.ViewPager
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragment
import fitness.online.app.activity.main.fragment.user.UserFragmentPage
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.more.SettingsScreens.openOwnProfile
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 76: a trainer's own profile has a prices page, whose edit button opens the prices editor.
 */
@RunWith(RobolectricTestRunner::class)
class TrainerPricesJobTest {

    @Test
    fun theOwnPricesPageOpensThePricesEditor() {
        val trainer = SignedInUser.signUpCoach()
        val profile = trainer.openOwnProfile()
        val pager = profile.requireView().requireViewById<ViewPager>(R.id.viewPager)
        // indexOf gives -1 while the adapter is null or lacks PRICES, so takeIf keeps the await
        // polling until a real index exists.
        val prices = await("the prices page") { idle(); profile.pagerAdapter?.pages?.indexOf(UserFragmentPage.PRICES)?.takeIf { it >= 0 } }
        pager.currentItem = prices
        val edit = profile.requireView().requireViewById<View>(R.id.zenteLor)
        await("the edit prices button") { idle(); edit.takeIf { it.visibility == View.VISIBLE } }.performClick()
        idle()
        trainer.awaitTop<EditPricesFragment>()
        trainer.main.pause().stop().destroy()
    }
}
