/*
 * Function1 that runs a callback once a sheet has ended up hidden. On invoke it compares
 * SheetState.e.g against SheetValue.Hidden and runs onHidden only on a match. Both index values
 * follow the same path.
 */
package app.ui.wrappers;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SheetHideCallback implements Function1 {

    public final int index;
    public final SheetState state;
    public final Function0 onHidden;

    public SheetHideCallback(SheetState sheetState, Function0 function0, int i) {
        this.index = i;
        this.state = sheetState;
        this.onHidden = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = index;
        Function0 callback = onHidden;
        SheetState sheetState = state;
        // A null argument passes the cast, but an argument that is not a Throwable throws
        // ClassCastException before the check.
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0: {
                // An identity comparison against the enum constant; any other value skips the
                // callback and just returns Unit.
                if (sheetState.e.g.getValue() == SheetValue.Hidden) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                if (sheetState.e.g.getValue() == SheetValue.Hidden) {
                    callback.invoke();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
