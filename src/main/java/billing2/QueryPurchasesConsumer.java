package billing2;

import fitness.online.app.billing.BaseBillingManager;
import fitness.online.app.billing.BillingManager;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

// Kind 0 passes the loaded purchases to the listener; otherwise logs the error and reports failure.
public final class QueryPurchasesConsumer implements Consumer{
    public final int kind;
    public final BaseBillingManager.QueryPurchasesListener listener;

    public QueryPurchasesConsumer(BaseBillingManager.QueryPurchasesListener listener, int kind){
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void accept(Object value){
        BillingManager manager;
        switch(this.kind){
            case 0:
                // A value that is not a List fails the cast and throws before the listener is
                // called.
                List purchases = (List)value;
                this.listener.onPurchasesQueried(purchases);
                break;
            default:
                Throwable error = (Throwable)value;
                manager = BillingManager.INSTANCE;
                // The error reaches only the log; onQueryFailed receives no detail about the cause.
                Timber.e(error);
                List emptyList = Collections.emptyList();
                // Any kind other than 0 takes this failure path.
                this.listener.onQueryFailed();
        }

    }
}
