/*
 * Serves as a click listener with two uses, chosen by id. Ids 0 and 1, set through the
 * four-argument constructor, treat payload as SnackbarParams and target as a Snackbar. On a click,
 * the snackbar is dismissed when the params ask for it and is then passed to callback. The
 * three-argument constructor fixes id at 2, which reaches the default branch. That branch wraps
 * callback and the view holder in a DelegateItemInvokeFunction and hands it to the
 * DispatchingLambda stored as payload.
 */
package app.util.listeners;

import app.compose.state.DispatchingLambda;

import android.view.View;

import app.delegates.click.DelegateItemInvokeFunction;

import com.google.android.material.snackbar.Snackbar;
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.util.snackbar.SnackbarParams;
import fitness.online.app.util.snackbar.SnackbarShower;

import kotlin.jvm.functions.Function1;

public final class SnackbarClickListener implements View.OnClickListener {
    // Selects which of the bundled listeners this instance runs
    public final int id;
    /**
     * Payload and target are typed Object because the two constructors store different types in
     * them; onClick casts them back according to id.
     */
    public final Object payload;
    public final Function1 callback;
    public final Object target;

    public SnackbarClickListener(DispatchingLambda payload, Function1 callback, AdapterDelegateViewBindingViewHolder holder) {
        id = 2;
        this.payload = payload;
        this.callback = callback;
        target = holder;
    }

    public SnackbarClickListener(SnackbarParams params, Snackbar snackbar, Function1 function, int i) {
        id = i;
        payload = params;
        target = snackbar;
        callback = function;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = this.id;
        Object target = this.target;
        Function1 callback = this.callback;
        Object value = this.payload;
        switch (id) {
            case 0:
                {
                    SnackbarParams params = (SnackbarParams) value;
                    Snackbar snackbar = (Snackbar) target;
                    SnackbarShower shower = SnackbarShower.INSTANCE;
                    if (params.getDismissOnClick()) {
                        // Dismissal comes before the callback, so when dismissOnClick is set the
                        // callback receives a snackbar that has already been told to dismiss.
                        snackbar.dismiss();
                    }
                    callback.invoke(snackbar);
                    return;
                }
            case 1:
                {
                    SnackbarParams params = (SnackbarParams) value;
                    Snackbar snackbar = (Snackbar) target;
                    SnackbarShower shower = SnackbarShower.INSTANCE;
                    if (params.getDismissOnClick()) {
                        snackbar.dismiss();
                    }
                    callback.invoke(snackbar);
                    return;
                }
            default:
                {
                    DispatchingLambda dispatcher = (DispatchingLambda) value;
                    AdapterDelegateViewBindingViewHolder holder = (AdapterDelegateViewBindingViewHolder) target;
                    DelegateItemInvokeFunction invokeFunction = new DelegateItemInvokeFunction(callback, holder, 1);
                    dispatcher.invoke(invokeFunction);
                    return;
                }
        }
    }
}
