package fitness.online.app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import fitness.online.app.core.network.legacy.subscriptions.ValidateSubscription;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The app's side of the store: a connection to the billing service that callers wait for through
 * {@link ConnectListener}s, product details, and purchases checked with the backend. What the
 * store does not report is not a purchase; nothing here grants one.
 *
 * Two kinds of connect listeners: those given to {@link #connect} hear the outcome of that one
 * connection attempt and are dropped; those added with {@link #addConnectListener} stay in
 * {@link #connectListeners} and hear every later change until their owner removes them (under the
 * list's own lock).
 */
public abstract class BaseBillingManager {

    /**
     * Listeners of purchase flows; shared by every manager.
     */
    public static final List<PurchaseListener> purchaseListeners = new CopyOnWriteArrayList<>();

    /**
     * Lasting connect listeners; guarded by the list itself.
     */
    public final List<ConnectListener> connectListeners = new ArrayList<>();

    private final List<ConnectListener> pendingConnectListeners = new ArrayList<>();

    public interface ConnectListener {
        void onConnectFailed(BaseBillingManager billingManager, int responseCode);

        void onConnected(BaseBillingManager billingManager);

        void onDisconnected(BaseBillingManager billingManager);
    }

    public interface ProductDetailsListener {
        void onProductDetails(BillingResult billingResult, List<ProductDetails> skuDetailsList);
    }

    public interface QueryPurchasesListener {
        /**
         * The store's purchases, each with what the backend said about it.
         */
        void onPurchasesQueried(List<PurchasesResult> purchasesResults);

        void onQueryFailed();
    }

    /**
     * A purchase the store reported and the subscriptions the backend found for it (empty when
     * the backend found none or could not be asked).
     */
    public static class PurchasesResult {
        private final Purchase purchase;
        private final List<ValidateSubscription> purchases;

        public PurchasesResult(Purchase purchase, List<ValidateSubscription> purchases) {
            this.purchase = purchase;
            this.purchases = purchases;
        }

        public Purchase getPurchase() {
            return purchase;
        }

        public List<ValidateSubscription> getPurchases() {
            return purchases;
        }
    }

    /**
     * True while the billing service is connected and ready.
     */
    public abstract boolean isConnected();

    /**
     * Starts a connection attempt unless one is running; the outcome is reported through
     * {@link #notifyConnected}, {@link #notifyConnectFailed} or {@link #notifyDisconnected}.
     */
    protected abstract void startConnection();

    /**
     * Product details of the subscriptions {@code skus}, handed to {@code listener} as the store
     * answers.
     */
    public abstract void queryProductDetails(List<String> skus, ProductDetailsListener listener);

    /**
     * Loads the product details of {@code skus} into the local billing store, then hands them to
     * {@code onLoaded} (an empty list when the store answered with an error).
     */
    public abstract void querySkuDetails(List<String> skus, Function1<List<ProductDetails>, Unit> onLoaded);

    /**
     * The subscriptions the store reports as owned, each checked with the backend.
     */
    public abstract void queryPurchases(QueryPurchasesListener listener);

    /**
     * Tells {@code listener} once whether the connection could be made: at once when already
     * connected, otherwise after the attempt this starts.
     */
    public void connect(ConnectListener listener) {
        if (isConnected()) {
            listener.onConnected(this);
            return;
        }
        synchronized (pendingConnectListeners) {
            pendingConnectListeners.add(listener);
        }
        startConnection();
    }

    /**
     * Keeps {@code listener} in {@link #connectListeners}; it is told at once when already
     * connected, otherwise a connection attempt is started.
     */
    public void addConnectListener(ConnectListener listener) {
        synchronized (connectListeners) {
            connectListeners.add(listener);
        }
        if (isConnected()) {
            listener.onConnected(this);
        } else {
            startConnection();
        }
    }

    protected void notifyConnected() {
        for (ConnectListener listener : takeListeners()) {
            listener.onConnected(this);
        }
    }

    protected void notifyConnectFailed(int responseCode) {
        for (ConnectListener listener : takeListeners()) {
            listener.onConnectFailed(this, responseCode);
        }
    }

    protected void notifyDisconnected() {
        for (ConnectListener listener : takeListeners()) {
            listener.onDisconnected(this);
        }
    }

    /**
     * The lasting listeners and the waiting one-time listeners; the latter are dropped.
     */
    private List<ConnectListener> takeListeners() {
        List<ConnectListener> listeners;
        synchronized (connectListeners) {
            listeners = new ArrayList<>(connectListeners);
        }
        synchronized (pendingConnectListeners) {
            listeners.addAll(pendingConnectListeners);
            pendingConnectListeners.clear();
        }
        return listeners;
    }
}
