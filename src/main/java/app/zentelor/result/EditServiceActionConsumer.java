/*
 * Finishes an enable or disable request for one EditServiceItem once the presenter's Rx stream
 * answers. Type 0 reads a ServiceActionResult, which may carry an error or a batch of services.
 * The default type takes a bare Throwable from the stream's error path. Both paths clear the
 * item's loading flag. On error they set enabled to the opposite of the requested value and show
 * the error if a view is attached.
 */
package app.zentelor.result;

import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentContract;
import fitness.online.app.activity.main.fragment.editPrices.EditPricesFragmentPresenter;
import fitness.online.app.activity.main.fragment.editPrices.ServiceActionResult;
import fitness.online.app.core.domain.model.trainer.TrainerService;
import fitness.online.app.mvp.MvpView;
import fitness.online.app.recycler.item.service.EditServiceItem;

import io.reactivex.functions.Consumer;

import action.MultiViewAction;

public final class EditServiceActionConsumer implements Consumer {
    // Selects which result handling runs
    public final int type;
    public final EditPricesFragmentPresenter presenter;
    public final EditServiceItem item;
    /**
     * The enabled state that was requested; on failure the item is set to !enable, so a failed
     * enable (true) leaves the item disabled.
     */
    public final boolean enable;

    public EditServiceActionConsumer(EditPricesFragmentPresenter zenteLorFragmentPresenter, EditServiceItem editServiceItem, boolean z, int i) {
        this.type = i;
        this.presenter = zenteLorFragmentPresenter;
        this.item = editServiceItem;
        this.enable = z;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                ServiceActionResult serviceActionResult = (ServiceActionResult) obj;
                EditServiceItem editServiceItem = this.item;
                boolean z = this.enable;
                EditPricesFragmentPresenter zenteLorFragmentPresenter = this.presenter;
                // Cleared before branching so success and error both stop the item's loading
                // state.
                editServiceItem.loading = false;
                // A non-null throwable wins: any services in the same result are skipped.
                if (serviceActionResult.getThrowable() != null) {
                    editServiceItem.enabled = !z;
                    MvpView mvpView = zenteLorFragmentPresenter.getView();
                    // With no attached view the error is not shown, but the item's flags have
                    // already been reverted above.
                    if (mvpView != null) {
                        ((EditPricesFragmentContract.View) mvpView).showError(serviceActionResult.getThrowable());
                        return;
                    }
                    return;
                }
                // Each returned service becomes a fresh EditServiceItem sharing the presenter's
                // listener, sent as its own MultiViewAction with code 5, so three services give
                // three actions.
                for (TrainerService trainerService : serviceActionResult.getServices()) {
                    EditServiceItem editServiceItem2 = new EditServiceItem(trainerService, zenteLorFragmentPresenter.listener);
                    zenteLorFragmentPresenter.executeViewAction(new payment.MultiViewAction(editServiceItem2, 5));
                }
                // Action 24 runs only for a result flagged isLast; other results only add items.
                if (serviceActionResult.isLast) {
                    zenteLorFragmentPresenter.executeViewAction(new MultiViewAction(24));
                    return;
                }
                return;
            // Same revert and error display as the error branch of type 0, but here the emitted
            // value is the Throwable itself.
            default:
                Throwable th = (Throwable) obj;
                EditServiceItem editServiceItem3 = this.item;
                editServiceItem3.loading = false;
                editServiceItem3.enabled = !this.enable;
                MvpView mvpView2 = this.presenter.getView();
                if (mvpView2 != null) {
                    ((EditPricesFragmentContract.View) mvpView2).showError(th);
                    return;
                }
                return;
        }
    }
}
