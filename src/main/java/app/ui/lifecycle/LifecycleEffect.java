/*
 * Replays a lifecycle-scoped effect with no keys whenever its recompose scope calls it with a
 * Composer and an Integer. Kind 0 calls LifecycleResumeEffect, and every other kind calls
 * LifecycleStartEffect. Both receive the captured owner, event callback and flags unaltered. Only
 * the changed flags are recomputed per call, with bit 0 set first.
 */
package app.ui.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LifecycleEffect implements Function2 {
    public final int kind;
    /**
     * Handed through unaltered as the last argument of either effect call.
     */
    public final int $flags;
    public final Function1 $onEvent;
    public final int $$changed;
    public final LifecycleOwner $owner;

    public LifecycleEffect(LifecycleOwner lifecycleOwner, Function1 function1, int changed, int flags, int kind) {
        this.kind = kind;
        this.$owner = lifecycleOwner;
        this.$onEvent = function1;
        this.$$changed = changed;
        this.$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        LifecycleOwner lifecycleOwner = this.$owner;
        Function1 function1 = this.$onEvent;
        int flags = this.$flags;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // A captured 2 becomes 3 before updateChangedFlags, so the replayed call always
                // carries bit 0.
                int updated = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LifecycleEffectKt.LifecycleResumeEffect(lifecycleOwner, function1, composer, updated, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LifecycleEffectKt.LifecycleStartEffect(lifecycleOwner, function1, composer2, updated2, flags);
                return Unit.INSTANCE;
        }
    }
}
