/*
 * No-argument function that reads one page number from a captured PagerState, chosen by kind, and
 * returns it boxed as an Integer. It keeps no state of its own besides the pager reference.
 */
package app.compose.lambdas;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.runtime.IntState;

import kotlin.jvm.functions.Function0;

public final class PagerPageSupplier implements Function0 {
    public final int kind;
    public final PagerState state;

    public PagerPageSupplier(PagerState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        PagerState state = this.state;
        // Kinds 1 and 2 both return j(). Kind 3 returns t.c() while k.a() is true and h()
        // otherwise.
        switch (this.kind) {
            case 0:
                return Integer.valueOf(state.h());
            case 1:
                return Integer.valueOf(state.j());
            case 2:
                return Integer.valueOf(state.j());
            case 3:
                return Integer.valueOf(state.k.a() ? state.t.c() : state.h());
            default:
                ScrollableState scrollableState = state.k;
                IntState pendingScrollToPage = state.s;
                // If k.a() is false this is h(). Otherwise s.c() wins unless it is -1. Failing
                // that, e or e+1 (picked by H) is used only when |i()| reaches
                // |min(q.q0(PagerStateKt.a), k()/2) / k()|, and h() is used otherwise. Example:
                // k() of 100 with q0 giving 60 makes the min 50 and the threshold 0.5, so i() of
                // -0.6 picks e or e+1, while 0.3 gives h().
                int targetPage = !scrollableState.a() ? state.h()
                        : pendingScrollToPage.c() != -1 ? pendingScrollToPage.c()
                        : Math.abs(state.i()) >= Math.abs(Math.min(state.q.q0(PagerStateKt.a), state.k() / 2.0F) / state.k())
                        ? state.H.getValue().booleanValue() ? state.e + 1 : state.e : state.h();
                // The chosen page goes through g() before it is boxed.
                return Integer.valueOf(state.g(targetPage));
        }
    }
}
