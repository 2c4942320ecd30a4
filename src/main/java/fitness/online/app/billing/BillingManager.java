/*
 * Keeps one Play Billing client for the app's subscriptions and turns its callbacks into calls on
 * the listeners held by the base class. startConnection lets only one connect attempt run at a
 * time, using the connecting flag, and the setup and disconnect callbacks clear that flag before
 * they notify. Purchases from a finished flow or from queryPurchases pass through handlePurchases,
 * which stores purchased entries in the billing data source under their first product id.
 * queryPurchases then checks each purchase with the backend through verifyPurchase and hands the
 * combined result to its listener. Product details, acknowledgement, the purchase flow and the
 * country code all reach the store through client(), which builds a new client whenever the
 * current one is closed.
 */
package fitness.online.app.billing;

import android.app.Activity;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.vending.billing.PlayBillingStandIn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import billing2.PurchaseResultMapper;
import billing2.PurchasesFilter;
import billing2.QueryPurchasesConsumer;
import fitness.online.app.App;
import fitness.online.app.core.network.api.environment.AppBaseUrlKt;
import fitness.online.app.data.local.BillingDataSource;
import fitness.online.app.model.pojo.legacy.common.billing.PurchaseData;
import fitness.online.app.model.pojo.legacy.common.billing.SkuData;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * {@link BaseBillingManager} over Google Play Billing: one {@link BillingClient} for the app's
 * subscriptions. A purchase counts only as the store reports it; its expiry is known once the
 * backend (POST subscription/validate) has confirmed it. Where the Play Store cannot be reached
 * the connection fails and no purchase is seen.
 */
public final class BillingManager extends BaseBillingManager
        implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Built eagerly, and the private constructor stops other code from creating more; getInstance
     * returns this same object.
     */
    public static final BillingManager INSTANCE = new BillingManager();

    /**
     * Created lazily by client() and replaced there once its state is CLOSED; isConnected reads it
     * without taking the lock.
     */
    @Nullable
    private BillingClient billingClient;

    /**
     * True from startConnection until the setup or disconnect callback arrives, so a second call
     * while a connect is pending returns at once; read and written only under this object's lock.
     */
    private boolean connecting;

    private BillingManager() {
    }

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so two threads cannot both see a null or closed client and build two of them; a
     * client in any state other than CLOSED is returned as it is.
     */
    private synchronized BillingClient client() {
        if (billingClient == null || billingClient.getConnectionState() == BillingClient.ConnectionState.CLOSED) {
            // While the app runs against its local stand-ins (fitness.backend.url), Play's side is
            // the Play Billing stand-in.
            billingClient = System.getProperty(AppBaseUrlKt.LOCAL_URL_PROPERTY) != null
                    ? new PlayBillingStandIn(App.getContext(), this)
                    : BillingClient.newBuilder(App.getContext())
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        return billingClient;
    }

    /**
     * Fetched from the app's singleton entry point on every call instead of being held in a field.
     */
    private static BillingDataSource billingDataSource() {
        return App.getSingletonEntryPoint().billingDataSource();
    }

    @Override
    public boolean isConnected() {
        // Copied into a local so the null check and isReady() act on the same client even if
        // client() swaps the field in between.
        BillingClient client = billingClient;
        return client != null && client.isReady();
    }

    @Override
    protected void startConnection() {
        BillingClient client;
        // The check and set of connecting and the client lookup happen under one lock, while
        // startConnection runs outside it, so the lock is not held while the library starts
        // connecting.
        synchronized (this) {
            if (connecting) {
                return;
            }
            connecting = true;
            client = client();
        }
        client.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // Cleared before notifying, so a listener that reacts to the result can call
        // startConnection again straight away.
        synchronized (this) {
            connecting = false;
        }
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            notifyConnected();
        } else {
            Timber.d("Billing setup failed: %d %s", billingResult.getResponseCode(), billingResult.getDebugMessage());
            // Any code other than OK is logged and passed on to notifyConnectFailed unchanged.
            notifyConnectFailed(billingResult.getResponseCode());
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Clearing the flag lets the next startConnection try again after the service drops.
        synchronized (this) {
            connecting = false;
        }
        notifyDisconnected();
    }

    /**
     * ITEM_ALREADY_OWNED goes to {@link PurchaseListener#onAlreadyOwned} only; every other answer
     * to {@link PurchaseListener#onPurchasesUpdated}. The reported purchases are stored first.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        boolean alreadyOwned = responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED;
        // In this case the listeners are told before the purchases are stored; for every other
        // code they are told after.
        if (alreadyOwned) {
            for (PurchaseListener listener : purchaseListeners) {
                listener.onAlreadyOwned();
            }
        }
        // Runs for every response code; a null list (as after a cancelled flow) stores nothing.
        handlePurchases(purchases);
        if (!alreadyOwned) {
            for (PurchaseListener listener : purchaseListeners) {
                listener.onPurchasesUpdated(responseCode, purchases);
            }
        }
    }

    /**
     * Stores the purchased (not pending) purchases the store reported. A purchase keeps the
     * expiry already known for the same token; a new token has no expiry until the backend
     * confirms it.
     */
    public void handlePurchases(@Nullable List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        BillingDataSource dataSource = billingDataSource();
        for (Purchase purchase : purchases) {
            // Pending purchases and those with no product id are skipped; only the first product
            // id is used as the key, so a purchase covering several products is stored under that
            // first id alone.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.getProducts().isEmpty()) {
                continue;
            }
            String sku = purchase.getProducts().get(0);
            PurchaseData stored = dataSource.getPurchase(sku);
            // Example: if sku S is stored with token T1 and a known expiry, a reported purchase of
            // S with T1 keeps that expiry, while one with token T2 is stored with a null expiry.
            Long expireTime = stored != null && purchase.getPurchaseToken().equals(stored.getToken())
                    ? stored.getExpireTime()
                    : null;
            // A record is written for every purchased entry, even when its token and expiry are
            // unchanged.
            dataSource.addPurchase(new PurchaseData(
                    sku,
                    purchase.getPurchaseToken(),
                    purchase.getOriginalJson(),
                    expireTime,
                    purchase.isAutoRenewing()
            ));
        }
    }

    /**
     * Asks the backend about {@code purchase}; the receipt is the store's purchase JSON in
     * Base64. A failed call gives a result with no subscriptions.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    public Single<PurchasesResult> verifyPurchase(Purchase purchase) {
        // NO_WRAP keeps the encoded receipt free of line breaks.
        String receipt = Base64.encodeToString(
                purchase.getOriginalJson().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        PurchaseResultMapper onError = new PurchaseResultMapper(purchase, 1);
        // The last map only casts the mapper's output to PurchasesResult.
        return App.getSingletonEntryPoint().subscriptionsApi().validateRx(receipt)
                .map(new PurchaseResultMapper(purchase, 0))
                .onErrorReturn(error -> onError.apply(error))
                .map(result -> (PurchasesResult) result);
    }

    @Override
    public void queryProductDetails(List<String> skus, ProductDetailsListener listener) {
        // Every id is queried as a subscription (SUBS) product.
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(sku)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build();
        // The listener gets the billing result and the details list together, whatever the
        // response code, so it has to check the code itself.
        client().queryProductDetailsAsync(params, (billingResult, result) ->
                listener.onProductDetails(billingResult, result.getProductDetailsList()));
    }

    @Override
    public void querySkuDetails(List<String> skus, Function1<List<ProductDetails>, Unit> onLoaded) {
        // On anything but OK nothing is stored and onLoaded gets an empty list; on OK each detail
        // is saved as SkuData before onLoaded gets the same list.
        queryProductDetails(skus, (billingResult, productDetails) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                Timber.d("Billing response not ok");
                // An empty list here looks the same to the caller as an OK answer that contained
                // no products.
                onLoaded.invoke(Collections.emptyList());
                return;
            }
            BillingDataSource dataSource = billingDataSource();
            for (ProductDetails details : productDetails) {
                dataSource.saveSkuData(new SkuData(details));
            }
            onLoaded.invoke(productDetails);
        });
    }

    @Override
    public void queryPurchases(QueryPurchasesListener listener) {
        // Only subscriptions are queried, the same type queryProductDetails asks for.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        client().queryPurchasesAsync(params, (billingResult, purchases) -> {
            // On failure neither storage nor any backend check happens.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onQueryFailed();
                return;
            }
            // Storing comes before verifying, so the records exist even if every backend check
            // fails.
            handlePurchases(purchases);
            // One backend check per reported purchase, pending ones included, because the
            // filtering in handlePurchases does not apply here.
            List<SingleSource<PurchasesResult>> checks = new ArrayList<>();
            for (Purchase purchase : purchases) {
                checks.add(verifyPurchase(purchase));
            }
            // Single.zip with no sources emits no combined value, so an empty answer goes to the
            // listener directly.
            if (checks.isEmpty()) {
                listener.onPurchasesQueried(Collections.emptyList());
                return;
            }
            // Checks run on the io scheduler and the listener is called on the main thread; zip
            // waits for every check, and because each check turns its own backend failure into a
            // result, one failing call does not fail the rest.
            Single.zip(checks, new PurchasesFilter())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QueryPurchasesConsumer(listener, 0), new QueryPurchasesConsumer(listener, 1));
        });
    }

    /**
     * Acknowledges {@code purchase} with the store and emits the store's answer; an answer other
     * than OK is an error. An already acknowledged purchase is not sent again.
     */
    public Single<BillingResult> acknowledgePurchase(Purchase purchase) {
        if (purchase.isAcknowledged()) {
            // This OK result is built locally and carries no debug message.
            return Single.just(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build());
        }
        // Single.create defers the request until subscription, so each subscriber sends its own
        // acknowledge request.
        return Single.create(emitter -> {
            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            client().acknowledgePurchase(params, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    emitter.onSuccess(billingResult);
                } else {
                    emitter.onError(new IllegalStateException(
                            "Acknowledge failed: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage()));
                }
            });
        });
    }

    /**
     * Starts the store's purchase flow for the first offer of {@code productDetails}. With
     * {@code oldPurchaseToken} the subscription bought under it is replaced. When the flow cannot
     * start the purchase listeners are told.
     */
    public void initiatePurchaseFlow(Activity activity, ProductDetails productDetails, @Nullable String oldPurchaseToken) {
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        // A missing or empty offer list reports ITEM_UNAVAILABLE to the purchase listeners without
        // starting a flow.
        if (offers == null || offers.isEmpty()) {
            notifyPurchaseError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
            return;
        }
        // Only the first offer's token is used, in the order the library returns the offers.
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offers.get(0).getOfferToken())
                .build();
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(Collections.singletonList(productParams));
        // With an old token the new subscription replaces the old one with WITH_TIME_PRORATION,
        // which takes effect at once and credits the unused time of the old plan.
        if (oldPurchaseToken != null) {
            builder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldPurchaseToken)
                    .setSubscriptionReplacementMode(
                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                    .build());
        }
        // launchBillingFlow only tells whether the flow started; the purchase itself arrives later
        // through onPurchasesUpdated.
        BillingResult result = client().launchBillingFlow(activity, builder.build());
        int responseCode = result.getResponseCode();
        // As in onPurchasesUpdated, ITEM_ALREADY_OWNED goes to onAlreadyOwned rather than
        // onPurchaseError, and OK sends nothing at this point.
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            for (PurchaseListener listener : purchaseListeners) {
                listener.onAlreadyOwned();
            }
        } else if (responseCode != BillingClient.BillingResponseCode.OK) {
            notifyPurchaseError(responseCode);
        }
    }

    private void notifyPurchaseError(int responseCode) {
        for (PurchaseListener listener : purchaseListeners) {
            listener.onPurchaseError(responseCode);
        }
    }

    /**
     * The store country (ISO alpha-2) of the Play account; null when the store does not answer.
     * Each read asks the store again.
     */
    public Task<String> getCountryCodeRequest() {
        // TaskCompletionSource turns the callback into a Task, and trySetResult ignores a second
        // answer instead of throwing.
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        client().getBillingConfigAsync(GetBillingConfigParams.newBuilder().build(), (billingResult, billingConfig) -> {
            // A non-OK answer and a null config both resolve to null, so the Task never fails.
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && billingConfig != null) {
                source.trySetResult(billingConfig.getCountryCode());
            } else {
                Timber.d("Failed to load billing country code: %s", billingResult.getDebugMessage());
                source.trySetResult(null);
            }
        });
        return source.getTask();
    }
}
