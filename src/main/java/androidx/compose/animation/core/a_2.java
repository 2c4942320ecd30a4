/*
 * A DisposableEffect body that starts a coroutine in the given scope to animate the transition,
 * and returns a dispose object. CoroutineStart.UNDISPATCHED makes the coroutine run at once on the
 * calling thread up to its first suspension, instead of waiting for a dispatch.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class a_2 implements Function1 {
    public final CoroutineScope a;
    public final Transition b;

    public a_2(CoroutineScope scope, Transition transition) {
        this.a = scope;
        this.b = transition;
    }

    @Override
    public final Object invoke(Object $this$DisposableEffect) {
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) $this$DisposableEffect;
        CoroutineStart coroutineStart = CoroutineStart.UNDISPATCHED;
        final Transition transition = this.b;
        BuildersKt.b(this.a, null, coroutineStart, new Transition$animateTo$1$1$1(transition, null), 1);
        return new Transition$animateTo$lambda$17$lambda$16$$inlined$onDispose$1();
    }
}
