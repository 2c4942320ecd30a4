/*
 * Serves as an RxJava mapping function whose input type depends on kind. Kind 0 reads a
 * ValidateResponse and copies its subscriptions into the result. Any other kind takes a Throwable,
 * logs it with Timber and returns a result with no subscriptions. Both branches return a value
 * instead of throwing, so a failed validation still produces a result paired with the same
 * purchase.
 */
package billing2;

import com.android.billingclient.api.Purchase;

import fitness.online.app.billing.BaseBillingManager;
import fitness.online.app.billing.BillingManager;
import fitness.online.app.core.network.legacy.subscriptions.ValidateResponse;

import io.reactivex.functions.Function;

import java.util.Collections;

import timber.log.Timber;

// Maps a validation response, or an error, to a PurchasesResult for the captured purchase.
public final class PurchaseResultMapper implements Function{
    public final int kind;
    public final Purchase purchase;

    public PurchaseResultMapper(Purchase purchase, int kind){
        this.kind = kind;
        this.purchase = purchase;
    }

    @Override
    public final Object apply(Object value){
        switch(this.kind){
            case 0:
                {
                    Purchase currentPurchase = this.purchase;
                    ValidateResponse response = (ValidateResponse)value;
                    BillingManager manager = BillingManager.INSTANCE;
                    // A null subscription list is replaced by the shared immutable empty list, so
                    // the result never holds null there.
                    return new BaseBillingManager.PurchasesResult(currentPurchase,
                            response.getSubscriptions() != null ? response.getSubscriptions() : Collections.EMPTY_LIST);
                }
            default:
                {
                    Purchase currentPurchase = this.purchase;
                    Throwable error = (Throwable)value;
                    BillingManager manager = BillingManager.INSTANCE;
                    // The error is only logged; the returned result carries no trace of it beyond
                    // having an empty list.
                    Timber.e(error);
                    return new BaseBillingManager.PurchasesResult(currentPurchase, Collections.EMPTY_LIST);
                }
        }
    }
}
