/*
 * A one-argument callback, run with a LifecycleStartStopEffectScope, that pushes a stored boolean
 * flag into a back handler and returns an object built from the same scope and handler. Selector 0
 * works on a ComposeBackHandler and any other value works on a ComposePredictiveBackHandler.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {

    public final int a;

    public final BackHandlerCompat c;

    public final boolean b;

    public b_2(BackHandlerCompat backHandlerCompat, boolean z, int i) {
        this.a = i;
        this.c = backHandlerCompat;
        this.b = z;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.a) {
            case 0:
                ComposeBackHandler composeBackHandler = (ComposeBackHandler) this.c;
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope = (LifecycleStartStopEffectScope) obj;
                // The flag is written to both the b and c members of the handler before the
                // returned object is built.
                composeBackHandler.b.setEnabled(this.b);
                composeBackHandler.c.g(this.b);
                // The returned object keeps this scope and this handler, so the later stop or
                // dispose step acts on the same handler whose flag was just set.
                result = new BackHandlerKt$BackHandler$lambda$4$0$$inlined$onStopOrDispose$1(lifecycleStartStopEffectScope, composeBackHandler);
                break;
            default:
                ComposePredictiveBackHandler composePredictiveBackHandler = (ComposePredictiveBackHandler) this.c;
                LifecycleStartStopEffectScope lifecycleStartStopEffectScope2 = (LifecycleStartStopEffectScope) obj;
                composePredictiveBackHandler.d(this.b);
                result = new PredictiveBackHandlerKt$PredictiveBackHandler$lambda$4$0$$inlined$onStopOrDispose$1(lifecycleStartStopEffectScope2, composePredictiveBackHandler);
                break;
        }
        return result;
    }
}
