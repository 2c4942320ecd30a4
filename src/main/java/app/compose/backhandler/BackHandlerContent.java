/*
 * Acts as a Compose restart lambda: it calls a BackHandler composable again with the captured
 * enabled flag, onBack callback and bit masks. Kind 0 uses the activity-compose BackHandler, and
 * any other kind uses the Material3 internal one.
 */
package app.compose.backhandler;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.material3.internal.BackHandler_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackHandlerContent implements Function2 {

    public final boolean enabled;
    public final Function0 onBack;
    public final int changedBits;
    public final int defaultBits;
    public final int kind;

    public BackHandlerContent(boolean enabled, Function0 onBack, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onBack = onBack;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, /* Integer */ Object unit) {
        final Composer c = (Composer) composer;
        // The Integer argument is only unboxed, and a non-Integer value throws ClassCastException.
        unit = ((Integer) unit).intValue();
        switch (kind) {
            case 0 -> {
                // OR-ing 1 sets bit 0 of the changed mask before updateChangedFlags sees it, so
                // changedBits 6 becomes 7.
                BackHandlerKt.BackHandler(enabled, onBack, c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
            }
            default -> {
                BackHandler_androidKt.BackHandler(enabled, onBack, c, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), defaultBits);
            }
        }
        return Unit.INSTANCE;
    }

}
