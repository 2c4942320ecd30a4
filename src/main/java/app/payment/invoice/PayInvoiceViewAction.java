/*
 * Defines a view action that the presenter runs against the pay screen's view. It hides a given
 * progress bar and then shows the invoice together with the presenter's payment data. The id is
 * stored, but every branch runs the same two steps, so its value does not change the outcome.
 */
package app.payment.invoice;

import fitness.online.app.activity.main.fragment.pay.PayFragmentContract;
import fitness.online.app.activity.main.fragment.pay.PayFragmentPresenter;
import fitness.online.app.core.domain.model.invoice.ServiceInvoice;
import fitness.online.app.mvp.BasePresenter;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.view.progressBar.ProgressBarEntry;

public final class PayInvoiceViewAction implements BasePresenter.ViewAction {
    // Selects which of the bundled actions this instance runs
    public final int id;
    public final ProgressBarEntry progressBar2;
    public final PayFragmentPresenter presenter;
    public final ServiceInvoice invoice;

    public PayInvoiceViewAction(ProgressBarEntry entry, PayFragmentPresenter presenter, ServiceInvoice invoice, int i) {
        id = i;
        progressBar2 = entry;
        this.presenter = presenter;
        this.invoice = invoice;
    }

    @Override // fitness.online.app.mvp.BasePresenter.ViewAction
    public final void execute(MvpView view) {
        int id = this.id;
        // The view must implement PayFragmentContract.View; any other view throws
        // ClassCastException.
        PayFragmentContract.View view1 = (PayFragmentContract.View) view;
        switch (id) {
            case 0:
                view1.hideProgressBar(progressBar2);
                // getPaymentData is read when execute runs, not at construction, so the view
                // receives whatever payment data the presenter holds at that moment.
                view1.showInvoice(presenter.getPaymentData(), invoice);
                return;
            case 1:
                view1.hideProgressBar(progressBar2);
                view1.showInvoice(presenter.getPaymentData(), invoice);
                return;
            default:
                view1.hideProgressBar(progressBar2);
                view1.showInvoice(presenter.getPaymentData(), invoice);
                return;
        }
    }
}
