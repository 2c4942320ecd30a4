/*
 * Replays a composable with a captured Modifier when its recompose scope calls it with a Composer
 * and an Integer. Kind 0 calls BoxKt.Box and kind 1 calls the cursor-handle composable, and each
 * passes the Composer straight through. The changed flags are rebuilt with updateChangedFlags on
 * every call. Unboxing the incoming Integer throws if it is null or of another type.
 */
package app.functions;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Modifier $modifier;

    // The first argument is not used; this form always selects the cursor handle.
    public ModifierComposable(int ignored, int changed, Modifier modifier) {
        this.kind = 1;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    /**
     * Kind 0 form: the Box path, where changed holds the caller's flags.
     */
    public ModifierComposable(Modifier modifier, int changed) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Modifier modifier = this.$modifier;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set before the update, e.g. a captured 6 becomes 7 before
                // updateChangedFlags runs.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BoxKt.Box(modifier, composer, updated);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only the constant 1 goes through updateChangedFlags on this path; $$changed is
                // passed unaltered as the last argument of the cursor-handle call.
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(1);
                int changed = this.$$changed;
                AndroidCursorHandle_androidKt.a(modifier, composer2, updated2, changed);
                return Unit.INSTANCE;
        }
    }
}
