/*
 * Performs one of four result-screen actions for a fragment, with kind choosing the action. Kinds
 * 0 to 2 each open the subscription screen with their own label string. Any other kind builds a
 * screen capture callback for the fragment and returns it in place of Unit.
 */
package app.priletec.capture;

import fitness.online.app.activity.prileTec.result.PrileTecFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PrileTecScreenFunction implements Function0 {
    // Selects which screen action this function performs.
    public final int kind;
    public final PrileTecFragment fragment;

    public PrileTecScreenFunction(PrileTecFragment prileTecFragment, int kind) {
        this.kind = kind;
        this.fragment = prileTecFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PrileTecFragment prileTecFragment = this.fragment;
        switch (this.kind) {
            case 0:
                prileTecFragment.openSubscriptionScreen("S Workout Result Health Stats");
                return Unit.INSTANCE;
            case 1:
                prileTecFragment.openSubscriptionScreen("S Workout Result Analytics Model");
                return Unit.INSTANCE;
            case 2:
                prileTecFragment.openSubscriptionScreen("S Workout Result Analytics Chart");
                return Unit.INSTANCE;
            // Callers using this kind receive a new PrileTecScreenCaptureCallback as the Object
            // result and must cast it; the callback is not registered here.
            default:
                return new PrileTecScreenCaptureCallback(prileTecFragment);
        }
    }
}
