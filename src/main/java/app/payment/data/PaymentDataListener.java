/*
 * Serves a PaymentDataFragmentPresenter as both an Rx consumer and a payment-method item listener.
 * As a consumer, id 1 treats each emission as a signal and queues an IndexedViewAction on the
 * presenter. Any other id treats the value as an error and shows it on the view. The button
 * callback ignores id and always queues a MultiViewAction carrying the presenter and the tapped
 * item.
 */
package app.payment.data;

import app.common.IndexedViewAction;
import app.user.ui.MultiViewAction;

import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract;
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.recycler.item.PaymentMethodItem;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public final class PaymentDataListener implements PaymentMethodItem.Listener, Consumer {
    // Selects which of the bundled consumers this instance runs
    public final int id;
    public final PaymentDataFragmentPresenter presenter;

    public PaymentDataListener(PaymentDataFragmentPresenter presenter, int i) {
        id = i;
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (id) {
            case 1:
                {
                    Unit unit = (Unit) obj;
                    IndexedViewAction action = new IndexedViewAction(17);
                    presenter.runViewAction(action);
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) obj;
                    // If getView yields null, the error is not shown anywhere and the method
                    // simply returns.
                    MvpView view = presenter.getView();
                    if (view != null) {
                        ((PaymentDataFragmentContract.View) view).showError(error);
                    }
                    return;
                }
        }
    }

    @Override // fitness.online.app.recycler.item.PaymentMethodItem.Listener
    public void button(PaymentMethodItem item) {
        BasePresenter presenter = this.presenter;
        // Every id reaches this path, so id only affects accept.
        presenter.runViewAction(new MultiViewAction(18, presenter, item));
    }
}
