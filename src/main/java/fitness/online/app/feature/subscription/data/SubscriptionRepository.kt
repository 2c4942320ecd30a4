/*
 * Checks the backend for any auto-renewing subscription, and reports subscription events to the
 * backend in the background. An event is sent only when a connection exists. It then runs on the
 * IO scope under a five-second cap that covers both the store country lookup and the send with its
 * retry. The store country comes from the billing manager's connect callbacks, bridged into the
 * coroutine through a deferred value and then normalised.
 */
package fitness.online.app.feature.subscription.data

import billing.BillingCountryListener
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.billing.BillingManager
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.legacy.subscriptions.SubscriptionEventRequest
import fitness.online.app.core.network.legacy.subscriptions.SubscriptionsApi
import fitness.online.app.feature.subscription.domain.model.SubscriptionEvent
import fitness.online.app.util.coroutines.AppIoScope
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class SubscriptionRepository(
    private val subscriptionsApi: SubscriptionsApi,
    private val networkObserver: NetworkConnectionObserver,
    private val ioScope: AppIoScope,
    private val billingManager: BaseBillingManager
) {

    suspend fun hasAutoRenewalSubscription(): Boolean {
        val httpSubscriptions = subscriptionsApi.getSubscriptions().subscriptions
        // A null or empty list gives false; otherwise it is true as soon as one entry is
        // auto-renewing.
        return !httpSubscriptions.isNullOrEmpty() && httpSubscriptions.any { it.isAutoRenewal }
    }

    fun sendSubscriptionEvent(event: SubscriptionEvent) {
        val connectionInfo = networkObserver.connectionInfo
        // Without a connection the event is dropped, not queued for later.
        if (!connectionInfo.hasConnection) {
            return
        }

        ioScope.launchTracking(EmptyCoroutineContext) {
            coRunCatching {
                // When the cap expires, the block returns null and the event is abandoned without
                // logging.
                withTimeoutOrNull(5.seconds) {
                    val request = SubscriptionEventRequest(
                        eventName = event.backendValue,
                        shopAlpha2 = getShopAlpha2()
                    )
                    sendEventWithRetry(request)
                }
            }
        }
    }

    private suspend fun sendEventWithRetry(request: SubscriptionEventRequest) {
        var lastError: Throwable? = null
        // At most two attempts, with the connection rechecked before each. For example, if the
        // first attempt fails, it waits 700 ms, and if the second also fails, that second error is
        // logged.
        repeat(2) { attempt ->
            if (!networkObserver.connectionInfo.hasConnection) {
                return
            }

            val result = coRunCatching {
                subscriptionsApi.sendSubscriptionEvent(request)
            }
            if (result.isSuccess) {
                return
            }
            lastError = result.exceptionOrNull()
            if (attempt == 0) {
                delay(700)
            }
        }
        // Only reached when both attempts failed, since every success or lost connection returns
        // early.
        lastError?.let { Timber.e(it, "Failed to send subscription event: $request") }
    }

    private suspend fun getShopAlpha2(): String? {
        // Yields null if the billing manager gives no answer within three seconds.
        val value = withTimeoutOrNull(3_000) {
            val deferred = CompletableDeferred<String?>()
            val listener = object : BaseBillingManager.ConnectListener {
                override fun onConnectFailed(billingManager: BaseBillingManager, responseCode: Int) {
                    deferred.complete(null)
                }

                override fun onConnected(billingManager: BaseBillingManager) {
                    // Only a BillingManager offers a country code request, so any other
                    // implementation gives no country.
                    if (billingManager !is BillingManager) {
                        deferred.complete(null)
                        return
                    }
                    billingManager.countryCodeRequest.addOnCompleteListener(BillingCountryListener(deferred))
                }

                override fun onDisconnected(billingManager: BaseBillingManager) {
                    deferred.complete(null)
                }
            }
            billingManager.addConnectListener(listener)
            val countryCode = deferred.await()
            // Locked on the shared listener list while removing, so the list is not changed under
            // another thread using it.
            synchronized(billingManager.connectListeners) {
                billingManager.connectListeners.remove(listener)
            }
            countryCode
        }
        // A null country stays null; for example, " US " becomes "us".
        return value?.trim()?.lowercase()
    }
}
