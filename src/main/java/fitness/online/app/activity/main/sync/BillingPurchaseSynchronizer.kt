/*
 * Refreshes billing purchase data each interval. Each sync connects the billing manager, asks the
 * subscription helper to query purchases, and requests SKU details. A successful query makes the
 * helper update its purchases, while query failures and connection callbacks are ignored.
 */
package fitness.online.app.activity.main.sync

import fitness.online.app.activity.main.sync.base.AbstractBindSynchronizer
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.billing.BillingManager
import fitness.online.app.util.subscription.SubscriptionHelper

class BillingPurchaseSynchronizer(intervalMillis: Long) : AbstractBindSynchronizer(intervalMillis) {

    override fun performSync() {
        val skus = SubscriptionHelper.getSkus()
        // With no SKUs there is nothing to query, so the billing connection is skipped.
        if (skus.isEmpty()) return
        BillingManager.getInstance().connect(object : BaseBillingManager.ConnectListener {
            override fun onConnected(manager: BaseBillingManager) {
                val subscriptionHelper = SubscriptionHelper.INSTANCE_HOLDER.instance
                subscriptionHelper.queryPurchases(
                    manager,
                    object : BaseBillingManager.QueryPurchasesListener {
                        override fun onPurchasesQueried(purchasesResults: MutableList<BaseBillingManager.PurchasesResult>) {
                            subscriptionHelper.updatePurchases()
                        }

                        override fun onQueryFailed() {
                            // Ignore
                        }
                    }
                )
                // The SKU details request starts right after the purchase query, and its result is
                // discarded.
                manager.querySkuDetails(skus) {}
            }
            override fun onDisconnected(manager: BaseBillingManager) = Unit

            override fun onConnectFailed(manager: BaseBillingManager, billingResponseCode: Int) = Unit
        })
    }

    /**
     * Always reports no running sync, because no handle to the connection or queries is kept. For
     * the same reason cancelSync has nothing to stop.
     */
    override fun isSyncRunning(): Boolean = false

    override fun cancelSync() = Unit
}
