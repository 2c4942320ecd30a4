/*
 * Handles product-details results from the billing manager for the subscription screen. On an OK
 * response, each returned product is wrapped in SkuData, saved to the view model's billing data
 * source, and followed by a screen rebuild; any other response code is only logged. Either way,
 * the loading flag is then cleared through a view-model intent.
 */
package fitness.online.app.activity.subscription.fragment

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.model.pojo.legacy.common.billing.SkuData
import timber.log.Timber

internal class SubscriptionProductDetailsListener(
    private val viewModel: SubscriptionViewModel
) : BaseBillingManager.ProductDetailsListener {
    override fun onProductDetails(billingResult: BillingResult, skuDetailsList: List<ProductDetails>) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // buildScreen runs once per product, so N products mean N rebuilds; an empty list
                // saves nothing and triggers no rebuild.
                skuDetailsList.forEach { skuDetail ->
                    val skuData = SkuData(skuDetail)
                    viewModel.billingDataSource.saveSkuData(skuData)
                    viewModel.buildScreen(false)
                }
            }
            else -> {
                Timber.d("Billing response not ok")
            }
        }
        viewModel.intent(true) { reduce { state.copy(isLoading = false) } }
    }
}
