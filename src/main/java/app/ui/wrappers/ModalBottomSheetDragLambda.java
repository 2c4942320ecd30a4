/*
 * Compose restart lambda that replays one call to ModalBottomSheetKt.a with a stored color, a
 * dismiss callback and two booleans, using the Composer it is invoked with.
 */
package app.ui.wrappers;

import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModalBottomSheetDragLambda implements Function2 {

    public final long containerColor;
    public final Function0 onDismiss;
    /**
     * The two booleans are passed in constructor order, third then fourth, so swapping them
     * compiles but changes the call.
     */
    public final boolean gesturesEnabled;
    public final boolean scrimEnabled;

    public ModalBottomSheetDragLambda(long j, Function0 function0, boolean z, boolean z2, int i) {
        this.containerColor = j;
        this.onDismiss = function0;
        this.gesturesEnabled = z;
        this.scrimEnabled = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The mask is built from the force bit alone rather than from a captured mask, so the
        // replay always recomposes.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        ModalBottomSheetKt.a(this.containerColor, this.onDismiss, this.gesturesEnabled, this.scrimEnabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
