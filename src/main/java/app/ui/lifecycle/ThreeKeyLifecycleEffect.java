/*
 * Replays a lifecycle-scoped effect keyed by three objects whenever its recompose scope calls it
 * with a Composer and an Integer. Kind 0 calls LifecycleResumeEffect, and every other kind calls
 * LifecycleStartEffect. This matches the array-keyed variant but is the reverse of the one-key and
 * two-key variants. The three keys keep their constructor order in both calls, so swapping
 * constructor arguments changes which key the effect sees first. Only the changed flags are
 * rebuilt on each call.
 */
package app.ui.lifecycle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThreeKeyLifecycleEffect implements Function2 {
    public final int kind;
    /**
     * Forwarded unaltered as the last argument of either effect call.
     */
    public final int $flags;
    public final Function1 $onEvent;
    public final int $$changed;
    public final Object $key1;
    public final Object $key2;
    public final Object $key3;
    public final LifecycleOwner $owner;

    public ThreeKeyLifecycleEffect(Object key1, Object key2, Object key3, LifecycleOwner lifecycleOwner, Function1 function1, int changed, int flags, int kind) {
        this.kind = kind;
        this.$key1 = key1;
        this.$key2 = key2;
        this.$key3 = key3;
        this.$owner = lifecycleOwner;
        this.$onEvent = function1;
        this.$$changed = changed;
        this.$flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object key1 = this.$key1;
        Object key2 = this.$key2;
        Object key3 = this.$key3;
        LifecycleOwner lifecycleOwner = this.$owner;
        Function1 function1 = this.$onEvent;
        int flags = this.$flags;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = this.$$changed;
                // Bit 0 is set before updateChangedFlags, e.g. 0 becomes 1, and the result is the
                // effect's changed argument.
                int updated = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                LifecycleEffectKt.LifecycleResumeEffect(key1, key2, key3, lifecycleOwner, function1, composer, updated, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed2 = this.$$changed;
                int updated2 = RecomposeScopeImplKt.updateChangedFlags(changed2 | 1);
                LifecycleEffectKt.LifecycleStartEffect(key1, key2, key3, lifecycleOwner, function1, composer2, updated2, flags);
                return Unit.INSTANCE;
        }
    }
}
