package fitness.online.app.trainer

import com.android.vending.billing.PlayBillingStandIn
import fitness.online.app.TestBackend
import fitness.online.app.main.SignedInUser
import fitness.online.app.util.subscription.SubscriptionHelper
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 83: the main screen's purchase synchronizers ask Play (its stand-in) for the account's
 * purchases and have each checked by the backend (`subscription/validate`). The backend stand-in
 * cannot confirm a purchase with Play, so the user stays without a subscription. Each return to
 * the main screen syncs again.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseSyncJobTest {

    // Job 83
    @Test
    fun aPlayPurchaseIsSentToTheBackendOnTheMainScreen() {
        val token = "token-${System.nanoTime()}"
        PlayBillingStandIn.setPurchase(SubscriptionHelper.SKU_SUBSCRIPTION_MONTH, token)
        val user = SignedInUser.signUp()
        try {
            val receipt = SignedInUser.await("the purchase at the backend") {
                TestBackend.server.receipts(user.email).firstOrNull()
            }
            assertEquals(token, receipt.get("purchaseToken").asString)
            assertEquals(SubscriptionHelper.SKU_SUBSCRIPTION_MONTH, receipt.get("productId").asString)
            assertFalse(SubscriptionHelper.INSTANCE_HOLDER.instance.hasSubscription())

            // A purchase made while the main screen was in the background is sent when it is back.
            user.main.pause().stop()
            val later = "later-$token"
            PlayBillingStandIn.setPurchase(SubscriptionHelper.SKU_SUBSCRIPTION_MONTH, later)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            user.main.start().resume()
            SignedInUser.await("the later purchase at the backend") {
                TestBackend.server.receipts(user.email).firstOrNull { it.get("purchaseToken").asString == later }
            }
        } finally {
            PlayBillingStandIn.clearPurchases()
            user.main.pause().stop().destroy()
        }
    }
}
