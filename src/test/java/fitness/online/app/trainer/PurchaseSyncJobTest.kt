package fitness.online.app.trainer

import android.os.SystemClock
import fitness.online.app.App
import fitness.online.app.StandIn
import fitness.online.app.main.SignedInUser
import fitness.online.app.main.SignedInUser.Companion.await
import fitness.online.app.main.SignedInUser.Companion.idle
import fitness.online.app.util.subscription.SubscriptionHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Job 83: the main screen binds the purchase synchronizers; when it comes back, the server's
 * account (its subscription state with it) is read again, and Play's purchases are queried. No
 * purchase is made, so the user stays without a subscription.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseSyncJobTest {

    @Test
    fun theMainScreenReadsTheAccountAgainWhenItComesBack() {
        val user = SignedInUser.signUp()
        val changed = StandIn.call("PATCH", "users/me/about", """{"user":{"first_name":"Renamed"}}""", user.email, user.token())
        assertEquals(changed.body, 200, changed.code)
        user.main.pause().stop()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        user.main.start().resume()
        await("the server's account in the app") {
            idle()
            App.singletonEntryPoint.activeUserRepository().getActiveUser()?.core?.profile?.firstName?.takeIf { it == "Renamed" }
        }
        assertFalse(SubscriptionHelper.INSTANCE_HOLDER.instance.hasSubscription())
        user.main.pause().stop().destroy()
    }
}
