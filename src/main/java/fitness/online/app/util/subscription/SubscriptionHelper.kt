package fitness.online.app.util.subscription

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import fitness.online.app.App
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.billing.BillingManager
import fitness.online.app.core.domain.model.user.Client
import fitness.online.app.data.local.BillingDataSource
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.model.pojo.legacy.common.billing.SkuData
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject
import timber.log.Timber

/**
 * Decides whether the user has a subscription. Two sources count: a store purchase that Google Play
 * Billing reported (kept in [BillingDataSource]) and has not expired, and a subscription the server
 * reports for the active client. A trial is the server's subscription period without a purchase.
 * Nothing else grants a subscription.
 *
 * The store part is re-read in [updateSubscriptionStatus]; the server part is read from the active
 * user on every access, so the flags are current even when no listener was told.
 *
 * Dagger creates one instance and older code reads [INSTANCE_HOLDER]; the state and the listeners
 * are shared, so every instance answers and notifies the same.
 */
class SubscriptionHelper {

    interface Listener {
        fun onHasSubscriptionChanged(hasSubscription: Boolean)

        fun onHasSubscriptionOrTrialChanged(hasSubscriptionOrTrial: Boolean)
    }

    /**
     * Answer of [loadSkuDetails]: the store's product details, or the billing response code (-1
     * when the billing service disconnected).
     */
    interface SkuDetailsListener {
        fun error(error: Int?)

        fun loaded(skuDetailsList: List<ProductDetails>)
    }

    val billingDataSource: dagger.Lazy<BillingDataSource> =
        dagger.Lazy { App.singletonEntryPoint.billingDataSource() }

    @JvmField
    val listeners: ConcurrentHashMap<Long, Listener> = sharedListeners

    private val activeClient: Client?
        get() = runCatching { App.singletonEntryPoint.activeUserRepository().activeUser as? Client }
            .getOrNull()

    /**
     * The server's word for the active client; false for trainers and when no user is set.
     */
    val mHasServerSubscription: Boolean
        get() = activeClient?.hasPurchasedSubscription ?: false

    val mHasSubscription: Boolean
        get() = hasActiveStorePurchase || mHasServerSubscription

    val mHasSubscriptionOrTrial: Boolean
        get() = mHasSubscription || hasTrialDaysLeft()

    /**
     * The valid store purchase, or null when there is none.
     */
    val purchaseData: PurchaseData?
        get() = getActivePurchase()

    init {
        updateSubscriptionStatus()
    }

    private fun hasTrialDaysLeft(): Boolean =
        (activeClient?.subscriptionDetails?.subscriptionLeftDays ?: 0L) > 0L

    fun isSubscribed(): Boolean = mHasSubscription

    fun hasSubscription(): Boolean = mHasSubscription

    fun isPremium(): Boolean = mHasSubscription

    fun hasSubscriptionOrTrial(): Boolean = mHasSubscriptionOrTrial

    /**
     * A trial is running when the server grants days but there is no subscription.
     */
    fun hasActiveTrial(): Boolean = !mHasSubscription && hasTrialDaysLeft()

    /**
     * The first stored purchase of a subscription product whose expiry lies in the future. A
     * purchase whose expiry is not known yet does not count.
     */
    fun getActivePurchase(): PurchaseData? {
        val dataSource = runCatching { billingDataSource.get() }.getOrNull() ?: return null
        val now = System.currentTimeMillis()
        return getSkus().firstNotNullOfOrNull { sku ->
            dataSource.getPurchase(sku)?.takeIf { it.expireTime > now }
        }
    }

    /**
     * The stored purchase of [sku] while its expiry lies in the future, else null.
     */
    fun getPurchaseData(sku: String): PurchaseData? {
        val dataSource = runCatching { billingDataSource.get() }.getOrNull() ?: return null
        return dataSource.getPurchase(sku)?.takeIf { it.expireTime > System.currentTimeMillis() }
    }

    /**
     * The current period of [purchaseData] as "start - end" dates: it ends at the expiry the
     * backend confirmed and starts one billing period of [skuData] earlier (at the purchase time
     * when the period is not known). Null while the expiry is not known.
     */
    fun calculateSubscriptionPeriod(skuData: SkuData?, purchaseData: PurchaseData): String? {
        val expireTime = purchaseData.expireTime
        if (expireTime <= 0L) return null
        val zone = ZoneId.systemDefault()
        val endDate = Instant.ofEpochMilli(expireTime).atZone(zone).toLocalDate()
        val billingPeriod = skuData?.originalJson
            ?.let { json -> runCatching { JSONObject(json).optString("subscriptionPeriod") }.getOrNull() }
            ?.takeIf { it.isNotEmpty() }
            ?.let { period -> runCatching { Period.parse(period) }.getOrNull() }
        val startDate: LocalDate = when {
            billingPeriod != null -> endDate.minus(billingPeriod)
            purchaseData.purchaseTime > 0L -> Instant.ofEpochMilli(purchaseData.purchaseTime).atZone(zone).toLocalDate()
            else -> return null
        }
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        return "${formatter.format(startDate)} - ${formatter.format(endDate)}"
    }

    /**
     * Product details of [getSkus] from the store, through the app's billing connection.
     */
    fun loadSkuDetails(listener: SkuDetailsListener) {
        BillingManager.getInstance().connect(object : BaseBillingManager.ConnectListener {
            override fun onConnectFailed(billingManager: BaseBillingManager, responseCode: Int) {
                listener.error(responseCode)
            }

            override fun onConnected(billingManager: BaseBillingManager) {
                billingManager.queryProductDetails(getSkus()) { billingResult, productDetails ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        listener.loaded(productDetails)
                    } else {
                        listener.error(billingResult.responseCode)
                    }
                }
            }

            override fun onDisconnected(billingManager: BaseBillingManager) {
                listener.error(-1)
            }
        })
    }

    /**
     * Queries the store's purchases through [manager]. For each purchase the backend confirmed,
     * the stored purchase takes the expiry of the backend's first subscription and the active
     * user is fetched again (the server's own subscription flag); then the flags are decided anew
     * and [listener] gets the results.
     */
    fun queryPurchases(manager: BaseBillingManager, listener: BaseBillingManager.QueryPurchasesListener) {
        manager.queryPurchases(object : BaseBillingManager.QueryPurchasesListener {
            override fun onPurchasesQueried(purchasesResults: List<BaseBillingManager.PurchasesResult>) {
                var confirmed = false
                purchasesResults.forEach { result ->
                    val subscription = result.purchases.firstOrNull() ?: return@forEach
                    confirmed = true
                    val sku = result.purchase.products.firstOrNull() ?: return@forEach
                    val dataSource = billingDataSource.get()
                    dataSource.getPurchase(sku)?.let { purchase ->
                        purchase.setExpireTime(subscription.expireTimeMillis())
                        dataSource.addPurchase(purchase)
                    }
                }
                updateSubscriptionStatus()
                if (confirmed) {
                    App.singletonEntryPoint.appScope().launchTracking {
                        App.singletonEntryPoint.activeUserRepository().refreshActiveUser()
                            .onFailure { Timber.e(it) }
                        updateSubscriptionStatus()
                    }
                }
                listener.onPurchasesQueried(purchasesResults)
            }

            override fun onQueryFailed() {
                listener.onQueryFailed()
            }
        })
    }

    fun getSkuDataForSku(sku: String): SkuData? =
        runCatching { billingDataSource.get().getSkuData(sku) }.getOrNull()

    fun getSubscriptionSkus(): List<String> = getSkus()

    fun setListener(id: Long, listener: Listener) {
        listeners[id] = listener
    }

    fun removeListener(id: Long) {
        listeners.remove(id)
    }

    /**
     * Drops the purchases kept in memory and decides again from the store.
     */
    fun updatePurchases() {
        runCatching { billingDataSource.get().clearCache() }
        updateSubscriptionStatus()
    }

    /**
     * Re-reads the store purchases and tells the listeners about each flag that changed since
     * they were last told.
     */
    fun updateSubscriptionStatus() {
        hasActiveStorePurchase = getActivePurchase() != null
        val hasSubscription = mHasSubscription
        val hasSubscriptionOrTrial = mHasSubscriptionOrTrial
        if (notifiedHasSubscription != hasSubscription) {
            notifiedHasSubscription = hasSubscription
            listeners.values.forEach { it.onHasSubscriptionChanged(hasSubscription) }
        }
        if (notifiedHasSubscriptionOrTrial != hasSubscriptionOrTrial) {
            notifiedHasSubscriptionOrTrial = hasSubscriptionOrTrial
            listeners.values.forEach { it.onHasSubscriptionOrTrialChanged(hasSubscriptionOrTrial) }
        }
    }

    object INSTANCE_HOLDER {
        @JvmField
        val instance = SubscriptionHelper()
    }

    companion object {
        private val sharedListeners = ConcurrentHashMap<Long, Listener>()

        /**
         * Whether a stored store purchase of one of [getSkus] was still valid at the last
         * [updateSubscriptionStatus].
         */
        @Volatile
        private var hasActiveStorePurchase = false

        @Volatile
        private var notifiedHasSubscription: Boolean? = null

        @Volatile
        private var notifiedHasSubscriptionOrTrial: Boolean? = null

        const val SKU_SUBSCRIPTION_MONTH = "subscription_month"
        const val SKU_SUBSCRIPTION_YEAR = "subscription_year"

        @JvmStatic
        fun getSkus(): List<String> = listOf(SKU_SUBSCRIPTION_MONTH, SKU_SUBSCRIPTION_YEAR)
    }
}
