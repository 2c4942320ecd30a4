/*
 * A Function0 that marks a fragment transition as started on a shared
 * FragmentTransitionStateHolder. Both branches cancel the holder's pending runnable, record the
 * transaction type (Tabs or Screens), then set transitionActive to true. Only the recorded type
 * differs between them, and each invocation returns Unit.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles.domain;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransitionStateReset implements Function0 {
    public final int kind;
    public final FragmentTransitionStateHolder holder;

    public TransitionStateReset(FragmentTransitionStateHolder fragmentTransitionStateHolder, int i) {
        this.kind = i;
        this.holder = fragmentTransitionStateHolder;
    }

    @Override
    public final Object invoke() {
        // kind 0 starts a tab transition, any other value a screen transition
        switch (this.kind) {
            case 0:
                // Removing the queued runnable first means a callback posted before this
                // transition began will not run afterwards and act on the new state.
                this.holder.handler.removeCallbacks(this.holder.pendingRunnable);
                this.holder.transactionType = FragmentTransitionStateHolder.TransactionType.Tabs;
                this.holder.transitionActive.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.holder.handler.removeCallbacks(this.holder.pendingRunnable);
                this.holder.transactionType = FragmentTransitionStateHolder.TransactionType.Screens;
                this.holder.transitionActive.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
