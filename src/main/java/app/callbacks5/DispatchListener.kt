/*
 * Adapts one object to many callback interfaces: the constructor stores a target and an integer
 * kind, and each callback casts target to the type its branch expects and forwards the call.
 * Methods with several behaviours (test, accept, onRefresh, invoke) choose one by kind, while the
 * rest assume a single target type. A target whose type does not match the branch throws
 * ClassCastException only when the callback fires, so kind and target must be chosen together when
 * the instance is created. Apart from these two values the class holds no state, and no callback
 * changes them.
 */
package app.callbacks5

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.ui.PlayerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsResult
import com.polidea.rxandroidble2.RxBleDeviceServices
import com.polidea.rxandroidble2.internal.RxBleLog
import com.polidea.rxandroidble2.internal.logger.LoggerUtil
import com.polidea.rxandroidble2.internal.logger.LoggerUtilBluetoothServices
import com.polidea.rxandroidble2.internal.operations.ServiceDiscoveryOperation
import com.polidea.rxandroidble2.utils.StandardUUIDsParser
import dagger.Lazy
import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.feed.FeedFragment
import fitness.online.app.activity.main.fragment.select.city.SelectCityFragmentPresenter
import fitness.online.app.activity.main.fragment.select.country.SelectCountryFragmentPresenter
import fitness.online.app.activity.main.fragment.support.SupportFragmentContract
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.days.delegates.TrainingDayDelegateItem
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.Action
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet.TrainingDietFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragment
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.pharmacy.TrainingPharmacyFragmentPresenter
import fitness.online.app.activity.main.fragment.transferData.SettingsExchangeDataSourcesFragment
import fitness.online.app.activity.video.HlsPlayerView
import fitness.online.app.billing.BaseBillingManager
import fitness.online.app.billing.BillingManager
import fitness.online.app.billing.PurchaseListener
import fitness.online.app.core.network.legacy.subscriptions.ValidateSubscription
import fitness.online.app.data.local.BillingDataSource
import fitness.online.app.databinding.ActivityMainBinding
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData
import fitness.online.app.recycler.data.CityData
import fitness.online.app.recycler.data.CountryData
import fitness.online.app.recycler.item.CityItem
import fitness.online.app.recycler.item.CountryItem
import fitness.online.app.util.KeyboardListener
import fitness.online.app.util.subscription.SubscriptionHelper
import fitness.online.app.view.progressBar.circular.CirclePercentageBar
import app.action.lambdas.ActionDispatcher
import app.database.queries4.StatementRunner
import app.filter.ItemPredicate
import app.userphotos.callbacks.MessagingSyncAction
import app.country.CountryPresenterCallback
import app.zentelor.result.ZenteLorResultConsumer
import app.pharmacy.actions.PharmacyErrorHandler
import app.select.SelectItemAction
import app.scroll.ScrollToBottomFabClick
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import okhttp3.Call
import okhttp3.EventListener

/**
 * Shared callback implementation; [kind] selects which behaviour runs for [target].
 */
class DispatchListener(
    val target: Any,
    val kind: Int,
) : Predicate<Any>,
    Consumer<Any>,
    CityData.Listener,
    CirclePercentageBar.PercentageListener,
    CountryData.Listener,
    SwipeRefreshLayout.OnRefreshListener,
    PurchasesUpdatedListener,
    ListenerSet.Event<Any>,
    PlayerView.ControllerVisibilityListener,
    OnApplyWindowInsetsListener,
    EventListener.Factory {

    /**
     * Keeps only the binding as target, with kind 23; the activity argument is not stored. Kind 23
     * matches no numbered branch, and onApplyWindowInsets is the callback that casts target to
     * this binding.
     */
    constructor(binding: ActivityMainBinding, activity: MainActivity) : this(binding, 23)

    /**
     * Kind 0 asks the ActionDispatcher and every other kind the ItemPredicate; both results are
     * cast to Boolean, so a non-Boolean return throws.
     */
    override fun test(value: Any): Boolean =
        when (kind) {
            0 -> (target as ActionDispatcher).invoke(value) as Boolean
            else -> (target as ItemPredicate).invoke(value) as Boolean
        }

    /**
     * The suppression covers the cast of value to Set<Nothing> in the else branch, which erasure
     * prevents from being checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // Paired kinds (1 and 2, 5 and 6, 9 and 10, 18 and 19, 25 and 26) reach the same call on
        // the same target type; any kind not listed, including 0, falls to the else branch and
        // hands value to showItems.
        when (kind) {
            1 -> (target as StatementRunner).invoke(value)
            2 -> (target as StatementRunner).invoke(value)
            3 -> {
                // Prints the discovered services, characteristics and descriptors at verbose level
                val operation = target as ServiceDiscoveryOperation
                val services = value as RxBleDeviceServices
                val servicesLogger: LoggerUtilBluetoothServices = operation.f
                val device: BluetoothDevice = operation.e.device
                // The whole description, including the walk over every service, is built only when
                // this check passes, so no string work happens otherwise.
                if (RxBleLog.c(2)) {
                    RxBleLog.e("Preparing services description")
                    val builder = StringBuilder("--------------- ====== Printing peripheral content ====== ---------------\n")
                    builder.append(LoggerUtil.b(device.address))
                    builder.append("\nPERIPHERAL NAME: ")
                    builder.append(device.name)
                    builder.append("\n-------------------------------------------------------------------------")
                    // Output nests three levels: each service gets a type, name and instance ID
                    // line, then its characteristics with their properties, then each
                    // characteristic's descriptors.
                    for (service: BluetoothGattService in services.a) {
                        builder.append("\n\n")
                        // Type 0 matches BluetoothGattService.SERVICE_TYPE_PRIMARY; any other
                        // value is reported as secondary.
                        builder.append(if (service.type == 0) "Primary Service" else "Secondary Service")
                        builder.append(" - ")
                        val serviceKey = StandardUUIDsParser.a(service.uuid)
                        // The fixed unknown label is used both when the key is null and when the
                        // map has no entry for it; the characteristic and descriptor names below
                        // follow the same pattern.
                        val serviceName = (if (serviceKey != null) StandardUUIDsParser.a[serviceKey] else null)
                            ?: "Unknown service"
                        builder.append(serviceName)
                        builder.append(" (...)\nInstance ID: ")
                        builder.append(service.instanceId)
                        builder.append("\n-> Characteristics:")
                        for (characteristic: BluetoothGattCharacteristic in service.characteristics) {
                            builder.append("\n\t* ")
                            val characteristicKey = StandardUUIDsParser.a(characteristic.uuid)
                            val characteristicName =
                                (if (characteristicKey != null) StandardUUIDsParser.b[characteristicKey] else null)
                                    ?: "Unknown characteristic"
                            builder.append(characteristicName)
                            builder.append(" (...)\n\t  Properties: ")
                            builder.append(servicesLogger.a.a(characteristic.properties))
                            // The descriptor header is written only when at least one descriptor
                            // exists, so a characteristic without descriptors ends after its
                            // properties line.
                            if (!characteristic.descriptors.isEmpty()) {
                                builder.append("\n\t  -> Descriptors: ")
                                for (descriptor: BluetoothGattDescriptor in characteristic.descriptors) {
                                    builder.append("\n\t\t* ")
                                    val descriptorKey = StandardUUIDsParser.a(descriptor.uuid)
                                    val descriptorName =
                                        (if (descriptorKey != null) StandardUUIDsParser.c[descriptorKey] else null)
                                            ?: "Unknown descriptor"
                                    builder.append(descriptorName)
                                    builder.append(" (...)")
                                }
                            }
                        }
                    }
                    // The closing banner is appended before the single log call, so the whole tree
                    // goes out as one message.
                    RxBleLog.e(
                        builder.append("\n--------------- ====== Finished peripheral content ====== ---------------")
                            .toString(),
                    )
                }
            }
            5 -> (target as ScrollToBottomFabClick).invoke(value)
            6 -> (target as ScrollToBottomFabClick).invoke(value)
            8 -> {
                val helper = target as SubscriptionHelper
                val result = value as BaseBillingManager.PurchasesResult
                val billingDataSource: Lazy<BillingDataSource> = helper.billingDataSource
                val subscriptions: List<ValidateSubscription> = result.purchases
                // Only the first validated subscription is used; an empty list ends this branch
                // without touching storage or the profile.
                val subscription: ValidateSubscription? = subscriptions.firstOrNull()
                if (subscription != null) {
                    // The stored purchase is looked up by the first product of the billing
                    // purchase; when none is stored, the expiry update is skipped but the user
                    // refresh below still runs.
                    val purchase: PurchaseData? = billingDataSource.get().getPurchase(result.purchase.products[0])
                    if (purchase != null) {
                        // The expiry time comes from the validated subscription, and the same
                        // record is then written back through addPurchase.
                        purchase.expireTime = subscription.expireTimeMillis()
                        billingDataSource.get().addPurchase(purchase)
                    }
                    // subscribeOn moves the refresh onto the io scheduler, off the calling thread;
                    // the two objects passed to subscribe handle its success and error.
                    helper.profileApi.get().refreshActiveUser()
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            MessagingSyncAction(0),
                            kotlin.reflect.jvm.internal.impl.builtins.a_2(8),
                        )
                }
            }
            9 -> (target as CountryPresenterCallback).invoke(value)
            10 -> (target as CountryPresenterCallback).invoke(value)
            18 -> (target as ZenteLorResultConsumer).invoke(value)
            19 -> (target as ZenteLorResultConsumer).invoke(value)
            25 -> (target as PharmacyErrorHandler).invoke(value)
            26 -> (target as PharmacyErrorHandler).invoke(value)
            else -> (target as SupportFragmentContract.View).showItems(value as Set<Nothing>)
        }
    }

    /**
     * If the item has no lastPercentageHolder the new percentage is dropped; otherwise it is
     * passed on together with the item's dayId.
     */
    override fun onPercentageChanged(percentage: Int) {
        val item = target as TrainingDayDelegateItem
        item.lastPercentageHolder?.setPercentage(percentage, item.dayId)
    }

    /**
     * Wraps the clicked city in a SelectItemAction and has the presenter run it against its view.
     */
    override fun click(item: CityItem) {
        (target as SelectCityFragmentPresenter).executeOnView(SelectItemAction(item, 3))
    }

    /**
     * Same pattern as the city click, with the country presenter and a different second argument
     * to SelectItemAction.
     */
    override fun click(item: CountryItem) {
        (target as SelectCountryFragmentPresenter).executeOnView(SelectItemAction(item, 4))
    }

    /**
     * Kinds 12, 21 and 24 refresh the diet, data-source and pharmacy screens; every other kind
     * treats target as FeedFragment.
     */
    override fun onRefresh() {
        when (kind) {
            12 -> {
                (target as TrainingDietFragment)
                    .binding
                    .dispatchAction(Action.OnSwipeRefresh)
            }
            21 -> {
                (target as SettingsExchangeDataSourcesFragment)
                    .viewModel
                    .dispatchAction(fitness.online.app.activity.main.fragment.transferData.Action.RefreshRequested)
            }
            // The presenter is cast to TrainingPharmacyFragmentPresenter because refresh is called
            // on that concrete type.
            24 -> {
                ((target as TrainingPharmacyFragment)
                    .presenter as TrainingPharmacyFragmentPresenter)
                    .refresh()
            }
            else -> {
                (target as FeedFragment)
                    .run {
                        // Both steps run on each pull: the view model receives RefreshRequested
                        // first, then the paged adapter reloads.
                        viewModel.dispatchAction(fitness.online.app.activity.main.fragment.feed.Action.RefreshRequested)
                        pagedDelegatesAdapter2.refresh()
                    }
            }
        }
    }

    /**
     * A response code of 7 calls onAlreadyOwned on every registered PurchaseListener and
     * suppresses the onPurchasesUpdated broadcast; any other code, including 0, skips
     * onAlreadyOwned and broadcasts. Example: code 7 with a null list calls onAlreadyOwned on each
     * listener, then handlePurchases(null), and nothing more.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        val manager = target as BillingManager
        val responseCode = billingResult.responseCode
        val alreadyOwned: Boolean
        // 7: the item is already owned
        if (responseCode != 0 && responseCode == 7) {
            for (listener: PurchaseListener in BaseBillingManager.purchaseListeners) {
                listener.onAlreadyOwned()
            }
            alreadyOwned = true
        } else {
            alreadyOwned = false
        }
        // handlePurchases runs for every response code, between the two listener loops, with the
        // list as received, which may be null.
        manager.handlePurchases(purchases)
        if (!alreadyOwned) {
            for (listener: PurchaseListener in BaseBillingManager.purchaseListeners) {
                listener.onPurchasesUpdated(responseCode, purchases)
            }
        }
    }

    /**
     * Not an interface override; it takes productDetailsList out of the query result and forwards
     * it with the BillingResult to the target listener.
     */
    fun onProductDetailsResponse(
        result: BillingResult,
        r: QueryProductDetailsResult,
    ) {
        (target as BaseBillingManager.ProductDetailsListener).onProductDetails(
            result,
            r.productDetailsList,
        )
    }

    /**
     * As a ListenerSet event, target holds the payload and value is each listener the set calls;
     * kind 15 sends cues, 16 sends metadata, and every other kind treats target as a VideoSize.
     */
    override fun invoke(value: Any) {
        when (kind) {
            15 -> (value as Player.Listener).onCues(target as CueGroup)
            16 -> (value as Player.Listener).onMetadata(target as Metadata)
            else -> (value as Player.Listener).onVideoSizeChanged(target as VideoSize)
        }
    }

    /**
     * The visibility argument is ignored; the static helper receives only the player view.
     */
    override fun onVisibilityChanged(visibility: Int) {
        HlsPlayerView.collapseQualityListIfHidden(target as HlsPlayerView)
    }

    /**
     * Every call gets the same target EventListener instance, so events from all calls made
     * through this factory reach one listener.
     */
    override fun create(call: Call): EventListener = target as EventListener

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat = (target as ActivityMainBinding).run {
        // Bottom navigation is hidden while the IME inset is visible and shown otherwise, and the
        // same flag is pushed to KeyboardListener.keyboardVisibility on every insets pass.
        val isKeyboardShowing = insets.isVisible(WindowInsetsCompat.Type.ime())
        bottomNavigation.visibility = if (!isKeyboardShowing) View.VISIBLE else View.GONE
        KeyboardListener.keyboardVisibility.onNext(isKeyboardShowing)
        // The insets are returned unchanged, so this listener does not consume them.
        insets
    }
}
