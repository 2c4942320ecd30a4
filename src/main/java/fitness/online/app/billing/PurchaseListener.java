package fitness.online.app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Told about the outcome of a purchase flow started with
 * {@link BillingManager#initiatePurchaseFlow}. Listeners sit in
 * {@link BaseBillingManager#purchaseListeners} and must be removed by whoever added them.
 */
public interface PurchaseListener {

    /**
     * The purchase flow could not be started; {@code error} is the Play Billing response code.
     */
    void onPurchaseError(int error);

    /**
     * Play Billing answered ITEM_ALREADY_OWNED; the purchases should be queried again.
     */
    void onAlreadyOwned();

    /**
     * Play Billing reported the purchases of a finished flow; {@code purchases} may be null (e.g.
     * on cancel).
     */
    void onPurchasesUpdated(int responseCode, List<Purchase> purchases);
}
