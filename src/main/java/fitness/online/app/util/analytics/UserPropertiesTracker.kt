/*
 * Writes analytics user properties from two blocks, each passed to appIoScope.launchTracking by
 * start(). One block writes the current Bluetooth device address once, fetching GattDeviceManager
 * through its Provider only when the block runs. A failure in that lookup is logged and does not
 * reach the second block. The second block follows the subscription state flow and writes three
 * flags as "true"/"false" strings on each emission.
 */
package fitness.online.app.util.analytics

import fitness.online.app.analytics.AppAnalyticsLogger
import fitness.online.app.fit.band.device.GattDeviceManager
import fitness.online.app.util.coroutines.AppIoScope
import fitness.online.app.util.subscription.SubscriptionHelperFacade
import javax.inject.Provider
import kotlinx.coroutines.flow.collectLatest
import timber.log.Timber
import kotlin.coroutines.EmptyCoroutineContext

class UserPropertiesTracker(
    private val appIoScope: AppIoScope,
    private val subscriptionHelperFacade: SubscriptionHelperFacade,
    private val analyticsLogger: AppAnalyticsLogger,
    private val gattDeviceManager: Provider<GattDeviceManager>
) {

    /**
     * Each call launches both blocks again, so calling it twice runs two collectors on the same
     * flow.
     */
    fun start() {
        appIoScope.launchTracking(EmptyCoroutineContext) {
            runCatching {
                // With no current device or a null address nothing is written.
                gattDeviceManager.get().currentDevice()?.address?.let {
                    analyticsLogger.setUserProperty(PROPERTY_BT_BONDED_DEVICES, it)
                }
            }.onFailure {
                Timber.e(it, "Failed to track bonded Bluetooth devices")
            }
        }
        appIoScope.launchTracking(EmptyCoroutineContext) {
            // collectLatest cancels an unfinished group of writes when a newer state arrives, so
            // only the latest state is sure to be fully written.
            subscriptionHelperFacade.state.collectLatest { state: SubscriptionHelperFacade.SubscriptionState ->
                analyticsLogger.setUserProperty(PROPERTY_HAS_SUBSCRIPTION, state.hasSubscription.toString())
                analyticsLogger.setUserProperty(PROPERTY_HAS_SUBSCRIPTION_OR_TRIAL, state.hasSubscriptionOrTrial.toString())
                analyticsLogger.setUserProperty(PROPERTY_HAS_SERVER_SUBSCRIPTION, state.hasServerSubscription.toString())
            }
        }
    }

    companion object {
        private const val PROPERTY_HAS_SUBSCRIPTION = "has_subscription"
        private const val PROPERTY_HAS_SUBSCRIPTION_OR_TRIAL = "has_subscription_or_trial"
        private const val PROPERTY_HAS_SERVER_SUBSCRIPTION = "has_subscription_server"

        private const val PROPERTY_BT_BONDED_DEVICES = "bt_bonded_devices"
    }

}
