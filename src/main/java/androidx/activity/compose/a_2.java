/*
 * A no-argument callback that stores a new callback into a back handler. Selector 0 sets the
 * completion callback on a ComposeBackHandler, and any other value sets the back-event callback on
 * a ComposePredictiveBackHandler.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class a_2 implements Function0 {

    public final int a;

    public final BackHandlerCompat b;

    public final Function c;

    public a_2(BackHandlerCompat backHandlerCompat, Function function, int i) {
        this.a = i;
        this.b = backHandlerCompat;
        this.c = function;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // The selector decides the cast, so a handler or callback of the other kind for a given
        // selector fails with ClassCastException.
        switch (this.a) {
            case 0:
                ((ComposeBackHandler) this.b).setCurrentOnBackCompleted((Function0) this.c);
                unit = Unit.INSTANCE;
                break;
            default:
                ((ComposePredictiveBackHandler) this.b).setCurrentOnBack((Function2) this.c);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
