/*
 * Drives a subscription paywall screen as an Orbit MVI container. On creation it connects to
 * billing, queries the subscription products, builds the screen content and adds its purchase
 * listener to a shared static list. A purchase click goes through purchase, which loads product
 * details, and then tryToPurchase, which records the chosen product and posts a side effect asking
 * the view to start the billing flow. Results come back through the listener, which logs the
 * purchase to Facebook app events and Branch, stores it locally, acknowledges it and may close the
 * screen. The purchaseEnabled flag is cleared while a purchase is underway and set again when
 * results or errors arrive.
 */
package fitness.online.app.activity.subscription.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.facebook.appevents.internal.AppEventUtility
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.subscription.analytics.SubscriptionAnalytics
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.billing.BillingManager
import fitness.online.app.billing.PurchaseListener
import fitness.online.app.core.domain.model.user.UserV2
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.local.BillingDataSource
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.feature.subscription.data.SubscriptionRepository
import fitness.online.app.feature.subscription.domain.model.SubscriptionEvent
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.analytics.Analytics
import fitness.online.app.util.exception.StringException
import fitness.online.app.util.locale.SubscriptionBackgroundImageMapper
import fitness.online.app.util.scheduler.SchedulerTransformer
import fitness.online.app.util.subscription.SubscriptionHelper
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import io.branch.referral.util.ProductCategory
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.json.JSONObject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * Dependencies are injected; the close-after-purchase flag and the analytics event name are read
 * from the SavedStateHandle.
 */
internal class SubscriptionViewModel(
    private val resources: ResourcesFacade,
    private val activeUserRepository: ActiveUserRepository,
    val billingDataSource: BillingDataSource,
    private val subscriptionHelper: SubscriptionHelper,
    private val billingManager: BaseBillingManager,
    private val subscriptionRepository: SubscriptionRepository,
    private val uiMapper: SubscriptionUiMapper,
    private val analytics: Analytics,
    private val subscriptionAnalytics: SubscriptionAnalytics,
    private val imageMapper: SubscriptionBackgroundImageMapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Receives billing callbacks through BaseBillingManager.purchaseListeners. It is added in
     * onCreate and removed in onCleared, so it only receives callbacks while this view model is
     * alive.
     */
    private val purchaseListener = object : PurchaseListener {
        override fun onPurchaseError(error: Int) {
            errorPurchase(error)
        }

        // When billing reports the item as already owned, the code reconnects and re-queries
        // purchases, then treats the result like a success: it rebuilds the screen, refreshes
        // status, re-enables purchasing and may close the screen. A failed connection passes its
        // response code, a failed query reports ITEM_ALREADY_OWNED, and a disconnect reports -1,
        // all through errorPurchaseAlreadyOwned.
        override fun onAlreadyOwned() {
            billingManager.connect(object : BaseBillingManager.ConnectListener {
                override fun onConnectFailed(manager: BaseBillingManager, responseCode: Int) {
                    errorPurchaseAlreadyOwned(responseCode)
                }

                override fun onConnected(manager: BaseBillingManager) {
                    subscriptionHelper.queryPurchases(manager, object : BaseBillingManager.QueryPurchasesListener {
                        override fun onQueryFailed() {
                            errorPurchaseAlreadyOwned(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                        }

                        override fun onPurchasesQueried(purchasesResults: List<BaseBillingManager.PurchasesResult>) {
                            buildScreen(false)
                            subscriptionHelper.updateSubscriptionStatus()
                            purchaseEnabled = true
                            processPurchase()
                        }
                    })
                }

                override fun onDisconnected(manager: BaseBillingManager) {
                    errorPurchaseAlreadyOwned(-1)
                }
            })
        }

        // Purchases are only processed for an OK response with a non-null list. Each one is
        // matched against the product stored by tryToPurchase through its first product id. The
        // trailing intent runs on every call, including cancellations and error codes, so loading
        // is cleared and purchasing re-enabled whatever the outcome.
        override fun onPurchasesUpdated(i: Int, list: List<Purchase>?) {
            if (i == BillingClient.BillingResponseCode.OK && list != null) {
                for (purchase in list) {
                    // If no product was selected, every purchase in the list is skipped.
                    val productDetails = selectedProductDetails ?: continue
                    val productId = productDetails.productId
                    if (purchase.products.isNotEmpty() && purchase.products[0] == productId) {
                        subscriptionAnalytics.subscriptionPurchased(analyticsEvent, productId)

                        // Without SKU data, the title, price and currency code become empty
                        // strings, and the regex fallback below is not attempted.
                        val skuData = subscriptionHelper.getSkuDataForSku(productId)
                        val title = if (skuData != null) skuData.title else ""
                        val price = if (skuData != null) skuData.price else ""
                        val priceCurrencyCode = if (skuData != null) skuData.priceCurrencyCode else ""
                        val currencyType = CurrencyType.getValue(priceCurrencyCode)
                        var normalizedPrice = AppEventUtility.normalizePrice(price)
                        // The regex keeps only digits and the dots that are followed by a digit.
                        // For example, "US$ 4.99" becomes "4.99", which parses to 4.99. A parse
                        // failure is swallowed, and the price stays 0.0.
                        if (normalizedPrice == 0.0 && skuData != null) {
                            // fall back to stripping everything but digits and the decimal point
                            try {
                                normalizedPrice = skuData.price
                                    .replace(Regex("[^\\d.]+|\\.(?!\\d)"), "")
                                    .toDouble()
                            } catch (ignored: Exception) {
                            }
                        }

                        // getString throws if productId, purchaseTime or purchaseToken is missing.
                        // The catch then skips the remaining JSON-derived keys, but the order id,
                        // currency and the Subscribe event are still logged.
                        val bundle = Bundle()
                        try {
                            val purchaseJson = JSONObject(purchase.originalJson)
                            bundle.putCharSequence("fb_iap_product_id", purchaseJson.getString("productId"))
                            bundle.putCharSequence("fb_iap_purchase_time", purchaseJson.getString("purchaseTime"))
                            bundle.putCharSequence("fb_iap_purchase_token", purchaseJson.getString("purchaseToken"))
                            bundle.putCharSequence("fb_iap_package_name", purchaseJson.optString("packageName"))
                            if (skuData != null) {
                                val skuJson = JSONObject(skuData.originalJson)
                                bundle.putCharSequence("fb_iap_product_title", skuJson.optString("title"))
                                bundle.putCharSequence("fb_iap_product_description", skuJson.optString("description"))
                                bundle.putCharSequence("fb_iap_product_type", skuJson.optString("type"))
                                bundle.putCharSequence(
                                    "fb_iap_subs_auto_renewing",
                                    purchaseJson.optBoolean("autoRenewing", false).toString()
                                )
                                bundle.putCharSequence("fb_iap_subs_period", skuJson.optString("subscriptionPeriod"))
                                bundle.putCharSequence("fb_free_trial_period", skuJson.optString("freeTrialPeriod"))
                                val introductoryPriceCycles = skuJson.optString("introductoryPriceCycles")
                                // Intro price keys are only added when the SKU JSON has a
                                // non-empty introductoryPriceCycles value.
                                if (introductoryPriceCycles.isNotEmpty()) {
                                    bundle.putCharSequence(
                                        "fb_intro_price_amount_micros",
                                        skuJson.optString("introductoryPriceAmountMicros")
                                    )
                                    bundle.putCharSequence("fb_intro_price_cycles", introductoryPriceCycles)
                                }
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        bundle.putString("fb_order_id", purchase.orderId)
                        // _valueToSum is only sent when a nonzero price was derived, so an
                        // unparseable price logs the event without a value.
                        if (normalizedPrice != 0.0) {
                            bundle.putString("_valueToSum", normalizedPrice.toString())
                        }
                        bundle.putString("fb_currency", currencyType.toString())
                        analytics.appEventsLogger.logEvent("Subscribe", bundle)

                        // Builds Branch commerce metadata for a single subscription unit, keyed by
                        // the purchased product.
                        val metadata = ContentMetadata()
                        metadata.productVariant = "SUB"
                        metadata.quantity = 1.0
                        metadata.productCategory = ProductCategory.HEALTH_AND_BEAUTY
                        metadata.sku = purchase.products[0]
                        metadata.contentSchema = BranchContentSchema.COMMERCE_PRODUCT
                        if (!TextUtils.isEmpty(analyticsEvent)) {
                            metadata.addCustomMetadata("customEvent", analyticsEvent)
                        }
                        if (skuData != null) {
                            metadata.addCustomMetadata("Price", price)
                            metadata.addCustomMetadata("CurrencyCode", priceCurrencyCode)
                            metadata.productName = title
                            // Branch price and currency are set together, and only when a nonzero
                            // price is available.
                            if (normalizedPrice != 0.0) {
                                metadata.price = normalizedPrice
                                metadata.currencyType = currencyType
                            }
                        }
                        // The active user is read through the app's singleton entry point. With no
                        // active user, all user fields are left out, and city and birthday are
                        // only added when present.
                        val user: UserV2? = App.singletonEntryPoint.activeUserRepositoryJava()
                            .getActiveUser().orElse(null)
                        if (user != null) {
                            val core = user.core
                            val extendedDetails = user.extendedDetails
                            val userName = App.singletonEntryPoint.userNameFormatter().format(user.core)
                            metadata.addCustomMetadata("UserId", core.userId.toString())
                            metadata.addCustomMetadata("UserName", userName)
                            metadata.addCustomMetadata("UserEmail", core.profile.email)
                            metadata.addCustomMetadata("UserGender", core.profile.gender.stringValue)
                            extendedDetails.city?.let { city ->
                                metadata.addCustomMetadata("UserCityName", city.name)
                            }
                            core.profile.birthday?.let { birthday ->
                                metadata.addCustomMetadata("UserBirthday", birthday.toString())
                            }
                        }
                        val branchObject = BranchUniversalObject()
                            .setTitle(productId)
                            .setContentMetadata(metadata)
                        BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                            .addContentItems(branchObject)
                            .logEvent(App.getContext())

                        // The purchase is stored locally first. Then status is refreshed, the
                        // delayed close is scheduled and the screen rebuilt. Acknowledgement runs
                        // asynchronously on Rx schedulers, refreshes status again when it
                        // succeeds, and only logs errors.
                        val data = PurchaseData(
                            purchase.products[0],
                            purchase.purchaseToken,
                            purchase.originalJson,
                            null,
                            purchase.isAutoRenewing
                        )
                        billingDataSource.addPurchase(data)
                        subscriptionHelper.updateSubscriptionStatus()
                        purchaseEnabled = true
                        processPurchase()
                        buildScreen(false)
                        BillingManager.getInstance().acknowledgePurchase(purchase)
                            .compose(SchedulerTransformer.applySchedulers())
                            .subscribe({ subscriptionHelper.updateSubscriptionStatus() }, { Timber.e(it) })
                        // Only the first matching purchase in the list is handled.
                        break
                    }
                }
            }
            intent(true) {
                reduce { state.copy(isLoading = false) }
                purchaseEnabled = true
            }
        }
    }

    /**
     * Defaults: the screen closes after a purchase, and the analytics event name is empty.
     */
    private val closeAfterPurchase = savedStateHandle.get<Boolean>(ARGS_CLOSE_AFTER_PURCHASE) ?: true
    private val analyticsEvent = savedStateHandle.get<String>(ARGS_ANALYTICS_EVENT) ?: ""
    /**
     * Set by tryToPurchase and read by onPurchasesUpdated to find which purchase belongs to this
     * screen.
     */
    private var selectedProductDetails: ProductDetails? = null
    /**
     * Guards PurchaseClicked against starting a second purchase while one is in flight.
     */
    private var purchaseEnabled = true

    /**
     * Starts in the loading state with no background image and empty content.
     */
    override val container = container<ViewState, SideEffect>(
        initialState = ViewState(true, null, emptyList()),
        onCreate = {
            subscriptionRepository.sendSubscriptionEvent(SubscriptionEvent.SCREEN_OPENED)
            subscriptionAnalytics.screenOpened(analyticsEvent)
            billingManager.connect(object : BaseBillingManager.ConnectListener {
                override fun onDisconnected(manager: BaseBillingManager) {
                    subscriptionAnalytics.subscriptionError(analyticsEvent, -1)
                    intent(true) { reduce { state.copy(isLoading = false) } }
                }

                override fun onConnected(manager: BaseBillingManager) {
                    manager.queryProductDetails(
                        subscriptionHelper.getSubscriptionSkus(),
                        SubscriptionProductDetailsListener(this@SubscriptionViewModel)
                    )
                }

                // A connection failure with ITEM_ALREADY_OWNED shows the already-owned message;
                // any other code shows the generic purchase error.
                override fun onConnectFailed(manager: BaseBillingManager, responseCode: Int) {
                    if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                        errorPurchaseAlreadyOwned(responseCode)
                    } else {
                        errorPurchase(responseCode)
                    }
                }
            })
            buildScreen(true)
            purchaseEnabled = true
            BaseBillingManager.purchaseListeners.add(purchaseListener)
            activeUserRepository.activeUserCore.let(imageMapper::getSubscriptionImageByGender).let { backgroundImage ->
                reduce { state.copy(backgroundImageRes = backgroundImage) }
            }
        }
    )

    /**
     * Without this removal, the shared static list would keep calling back into a cleared view
     * model.
     */
    override fun onCleared() {
        BaseBillingManager.purchaseListeners.remove(purchaseListener)
    }

    /**
     * Logs every action, then handles close, benefit and purchase clicks.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)

        when (action) {
            Action.CloseClicked -> intent(true) { postSideEffect(Navigation.Close) }

            is Action.BenefitClicked -> {
                val benefit = action.index

                intent(true) {
                    // The benefit index is logged one-based, so index 0 is sent as 1.
                    subscriptionAnalytics.benefitClicked(analyticsEvent, benefit + 1)
                    postSideEffect(Navigation.OpenBenefitDetails(benefit))
                }
            }

            is Action.PurchaseClicked -> {
                val skuId = action.subscriptionId

                // Taps are ignored while a purchase is underway.
                if (!purchaseEnabled) return

                // Subscription ids with no matching SubscriptionEvent send nothing but still
                // proceed to purchase.
                SubscriptionEvent
                    .fromSubscriptionId(skuId)
                    ?.let(subscriptionRepository::sendSubscriptionEvent)

                purchase(skuId)
            }
        }
    }

    /**
     * Resets loading and purchasing, and rebuilds the screen before showing the generic purchase
     * error. errorPurchaseAlreadyOwned below does the same except for the rebuild.
     */
    fun errorPurchase(error: Int?): Job = intent(registerIdling = true) {
        subscriptionAnalytics.subscriptionError(analyticsEvent, error)
        reduce { state.copy(isLoading = false) }
        purchaseEnabled = true
        buildScreen(false)
        postSideEffect(
            ViewEffect.ShowError(
                StringException(resources.getString(R.string.error_purchase))
            )
        )
    }

    fun errorPurchaseAlreadyOwned(error: Int?): Job = intent(registerIdling = true) {
        subscriptionAnalytics.subscriptionError(analyticsEvent, error)

        reduce { state.copy(isLoading = false) }

        purchaseEnabled = true

        postSideEffect(
            ViewEffect.ShowError(
                StringException(resources.getString(R.string.already_owned_purchase))
            )
        )
    }

    /**
     * startLoading only sets the flag for the duration of the build; both outcomes end with
     * isLoading false. The mapper receives the helper's lookups as function references.
     */
    fun buildScreen(startLoading: Boolean) =
        intent(registerIdling = true) {
            reduce { state.copy(isLoading = startLoading) }

            // A failure in the mapper is caught, logged and shown as an error side effect instead
            // of ending the intent.
            coRunCatching {
                uiMapper.buildContentList(
                    subscriptionHelper::getSkuDataForSku,
                    subscriptionHelper::getPurchaseData,
                    subscriptionHelper::calculateSubscriptionPeriod
                )
            }.onFailure { error ->
                Timber.e(error, "Failed to get Subscription Screen data")

                postSideEffect(ViewEffect.ShowError(error))

                reduce { state.copy(isLoading = false) }
            }
                .onSuccess { contentList ->
                    reduce { state.copy(isLoading = false, screenContent = contentList) }
                }
        }

    /**
     * Disables purchasing and shows loading, then loads SKU details before handing the matching
     * product to tryToPurchase.
     */
    private fun purchase(productId: String) = intent(registerIdling = true) {
        purchaseEnabled = false
        reduce { state.copy(isLoading = true) }
        subscriptionHelper.loadSkuDetails(object : SubscriptionHelper.SkuDetailsListener {
            override fun error(error: Int?) {
                purchaseEnabled = true
                subscriptionAnalytics.subscriptionError(analyticsEvent, error)
                intent(true) {
                    // BILLING_UNAVAILABLE gets its own message; any other error code, including
                    // null, shows the missing-details message.
                    if (error == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                        postSideEffect(
                            ViewEffect.ShowError(
                                StringException(resources.getString(R.string.subscribe_billing_unavailable))
                            )
                        )
                    } else {
                        postSideEffect(
                            ViewEffect.ShowError(
                                StringException(resources.getString(R.string.error_sku_details_null))
                            )
                        )
                    }
                }
            }

            override fun loaded(skuDetailsList: List<ProductDetails>) {
                // The product is matched by id. If the loaded list lacks the clicked id, only an
                // error is shown.
                val productDetails = skuDetailsList.firstOrNull { productId == it.productId }
                if (productDetails == null) {
                    intent(true) {
                        postSideEffect(
                            ViewEffect.ShowError(
                                StringException(resources.getString(R.string.error_sku_details_null))
                            )
                        )
                    }
                    return
                }
                tryToPurchase(productDetails)
            }
        })
    }

    /**
     * Records the product for onPurchasesUpdated, connects to billing, and on success asks the
     * view to launch the purchase flow.
     */
    private fun tryToPurchase(productDetails: ProductDetails) = intent(registerIdling = true) {
        selectedProductDetails = productDetails
        // an existing purchase of another product is passed on so that it gets replaced
        val oldPurchaseToken = subscriptionHelper.getActivePurchase()
            ?.takeUnless { it.sku == productDetails.productId }
            ?.token
        // Cleared again, since this is reached from the asynchronous details callback.
        purchaseEnabled = false
        reduce { state.copy(isLoading = true) }
        billingManager.connect(object : BaseBillingManager.ConnectListener {
            override fun onConnectFailed(manager: BaseBillingManager, responseCode: Int) {
                if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
                    errorPurchaseAlreadyOwned(responseCode)
                    return
                }
                errorPurchase(responseCode)
            }

            override fun onConnected(manager: BaseBillingManager) {
                intent(true) {
                    // The view receives the product details and the optional old token to start
                    // billing.
                    postSideEffect(ViewEffect.InitiatePurchaseFlow(productDetails, oldPurchaseToken))
                }
            }

            // A disconnect is reported with code -1.
            override fun onDisconnected(manager: BaseBillingManager) {
                errorPurchase(-1)
            }
        })
    }

    /**
     * When closeAfterPurchase is set, the close waits 1500 ms. With the flag false, the screen
     * stays open.
     */
    private fun processPurchase() = intent(registerIdling = true) {
        if (closeAfterPurchase) {
            delay(1500)
            postSideEffect(Navigation.Close)
        }
    }

    /**
     * Keys under which callers pass arguments that are read back from the SavedStateHandle.
     */
    companion object {
        const val ARGS_CLOSE_AFTER_PURCHASE = "close_after_purchase"
        const val ARGS_ANALYTICS_EVENT = "analytics_event"
    }
}
