/*
 * Forwards a view click, with the clicked view, to an action callback; both kind branches do the
 * same thing, so kind has no effect.
 */
package app.delegates.click;

import app.action.lambdas.ActionCallback;

import android.view.View;

public final class ViewFunctionClickListener implements View.OnClickListener {
    // Selects which click branch runs; both pass the view to the callback.
    public final int kind;
    public final ActionCallback callback;

    public ViewFunctionClickListener(ActionCallback actionCallback, int kind) {
        this.kind = kind;
        this.callback = actionCallback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActionCallback actionCallback = this.callback;
        // Kind 0 and all other values run the same call, and the callback is not null-checked.
        switch (this.kind) {
            case 0:
                actionCallback.invoke(view);
                return;
            default:
                actionCallback.invoke(view);
                return;
        }
    }
}
