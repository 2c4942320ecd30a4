/*
 * A one-argument callback for a DisposableEffect that adds a back handler to a dispatcher and
 * returns a dispose object holding both of them. Selector 0 treats the handler as a
 * ComposeBackHandler and any other value treats it as a ComposePredictiveBackHandler. The
 * dispatcher side is the same in both branches.
 */
package androidx.activity.compose;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.activity.compose.internal.BackHandlerDispatcherCompat;
import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {

    public final int a;

    public final BackHandlerDispatcherCompat b;

    public final BackHandlerCompat c;

    /**
     * The int selector is fixed at construction and decides which handler type the stored
     * BackHandlerCompat is cast to in invoke.
     */
    public c(BackHandlerDispatcherCompat backHandlerDispatcherCompat, BackHandlerCompat backHandlerCompat, int i) {
        this.a = i;
        this.b = backHandlerDispatcherCompat;
        this.c = backHandlerCompat;
    }

    @Override
    public final Object invoke(Object obj) {
        Object result;
        switch (this.a) {
            case 0:
                ComposeBackHandler composeBackHandler = (ComposeBackHandler) this.c;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) obj;
                BackHandlerDispatcherCompat backHandlerDispatcherCompat = this.b;
                // addHandler runs before the dispose object is built, so that object always pairs
                // a handler with the dispatcher it was just added to.
                backHandlerDispatcherCompat.addHandler(composeBackHandler);
                result = new BackHandlerKt$BackHandler$lambda$5$0$$inlined$onDispose$1(backHandlerDispatcherCompat, composeBackHandler);
                break;
            default:
                ComposePredictiveBackHandler composePredictiveBackHandler = (ComposePredictiveBackHandler) this.c;
                DisposableEffectScope disposableEffectScope2 = (DisposableEffectScope) obj;
                BackHandlerDispatcherCompat backHandlerDispatcherCompat2 = this.b;
                backHandlerDispatcherCompat2.addHandler(composePredictiveBackHandler);
                result = new PredictiveBackHandlerKt$PredictiveBackHandler$lambda$5$0$$inlined$onDispose$1(backHandlerDispatcherCompat2, composePredictiveBackHandler);
                break;
        }
        return result;
    }
}
