/*
 * Handles both outcomes of a payment-data load for a PaymentDataFragmentPresenter, with both paths
 * using the same progress bar entry. Id 0 receives the loaded list and queues a
 * PresenterViewAction on the presenter carrying the presenter, the progress bar and the list. Any
 * other id receives the failure, clears the loading flag and queues a HideProgressAction for the
 * same entry. It then shows the error if a view is present.
 */
package app.payment.data;

import app.user.ui.PresenterViewAction;

import app.mvp.action.HideProgressAction;

import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentContract;
import fitness.online.app.activity.main.fragment.paymentData.PaymentDataFragmentPresenter;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.view.progressBar.ProgressBarEntry;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class PaymentDataLoadConsumer implements Consumer {
    // Selects which of the bundled consumers this instance runs
    public final int id;
    public final PaymentDataFragmentPresenter presenter;
    public final ProgressBarEntry progressBar;

    public PaymentDataLoadConsumer(PaymentDataFragmentPresenter presenter, ProgressBarEntry entry, int i) {
        id = i;
        this.presenter = presenter;
        progressBar = entry;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (id) {
            case 0:
                {
                    List it = (List) obj;
                    BasePresenter presenter = this.presenter;
                    ProgressBarEntry progressBarEntry = this.progressBar;
                    // The list is passed on as emitted, with no null or empty check, so an empty
                    // result still reaches the view action.
                    presenter.runViewAction(new PresenterViewAction(presenter, progressBarEntry, it, 3));
                    return;
                }
            default:
                {
                    Throwable error = (Throwable) obj;
                    PaymentDataFragmentPresenter presenter = this.presenter;
                    // Loading is cleared before any view work, so the flag is reset even when
                    // getView is null and the error goes unshown.
                    presenter.setLoading(false);
                    ProgressBarEntry progressBarEntry = this.progressBar;
                    presenter.runViewAction(new HideProgressAction(progressBarEntry, 10));
                    MvpView view = presenter.getView();
                    if (view != null) {
                        ((PaymentDataFragmentContract.View) view).showError(error);
                    }
                    return;
                }
        }
    }
}
