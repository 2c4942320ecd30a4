/*
 * Wraps a no-argument callback as a two-argument dialog click handler: invoke casts its arguments
 * to a DialogInterface and an Integer button index, ignores both, runs the callback and returns
 * Unit.
 */
package app.tasks;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogClickAction implements Function2 {

    public final int kind;
    public final Function0 callback;

    public DialogClickAction(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Every kind value takes the same path, and the casts still run, so a non-Integer second
     * argument throws ClassCastException and a null one throws NullPointerException before the
     * callback fires.
     */
    @Override public final Object invoke(Object dialogArg, Object whichArg) {
        switch (kind) {
            case 0: {
                DialogInterface dialog = (DialogInterface) dialogArg;
                int which = ((Integer) whichArg).intValue();
                {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                DialogInterface dialog = (DialogInterface) dialogArg;
                int which = ((Integer) whichArg).intValue();
                {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
