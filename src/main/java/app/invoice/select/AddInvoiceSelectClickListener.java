/*
 * Handles clicks on the add-invoice select tab by sending one of two actions to that fragment's
 * view model. Kind 0 sends the trainer prices click, and any other kind sends the issue invoice
 * button click.
 */
package app.invoice.select;

import android.view.View;

import fitness.online.app.activity.main.fragment.addInvoice.page.select.Action;
import fitness.online.app.activity.main.fragment.addInvoice.page.select.AddInvoiceSelectTabFragment;

public final class AddInvoiceSelectClickListener implements View.OnClickListener {
    // Selects which action a click dispatches.
    public final int kind;
    public final AddInvoiceSelectTabFragment fragment;

    public AddInvoiceSelectClickListener(AddInvoiceSelectTabFragment addInvoiceSelectTabFragment, int kind) {
        this.kind = kind;
        this.fragment = addInvoiceSelectTabFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view model is fetched from the fragment on each click rather than held, so it
        // reflects the fragment's current view model at click time.
        AddInvoiceSelectTabFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.getViewModel$app().dispatchAction(Action.OnTrainerPricesClick.INSTANCE);
                return;
            default:
                fragment.getViewModel$app().dispatchAction(Action.OnIssueInvoiceButtonClicked.INSTANCE);
                return;
        }
    }
}
