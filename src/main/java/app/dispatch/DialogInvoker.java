/*
 * Function0 wrapper around a ComponentDialog. Each invoke returns the result of one of two static
 * ComponentDialog methods: kind 0 selects the first and any other kind the second.
 */
package app.dispatch;

import androidx.activity.ComponentDialog;

import kotlin.jvm.functions.Function0;

public final class DialogInvoker implements Function0 {
    public final int kind;
    public final ComponentDialog dialog;

    public DialogInvoker(ComponentDialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ComponentDialog.a(this.dialog);
            default:
                return ComponentDialog.c(this.dialog);
        }
    }
}
