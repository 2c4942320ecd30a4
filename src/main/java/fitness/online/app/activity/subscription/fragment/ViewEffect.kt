/*
 * One-off screen effects: start a purchase flow for a product, optionally with an old purchase
 * token, or show an error.
 */
package fitness.online.app.activity.subscription.fragment

import com.android.billingclient.api.ProductDetails

internal sealed interface ViewEffect : SideEffect {

    class InitiatePurchaseFlow(
        val skuDetails: ProductDetails,
        val oldPurchaseToken: String?
    ) : ViewEffect

    data class ShowError(val error: Throwable) : ViewEffect

}
