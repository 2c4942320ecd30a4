/*
 * Reacts to the system reporting a screen capture by asking the result fragment's view model to
 * share the workout result, marking the request with the SYSTEM_SCREENSHOT entry point.
 */
package app.priletec.capture;

import android.app.Activity;

import fitness.online.app.activity.prileTec.result.PrileTecFragment;
import fitness.online.app.activity.prileTec.result.viewModel.Action;
import fitness.online.app.activity.prileTec.share.analytics.WorkoutResultShareEntryPoint;

public final class PrileTecScreenCaptureCallback implements Activity.ScreenCaptureCallback {
    public final PrileTecFragment fragment;

    public PrileTecScreenCaptureCallback(PrileTecFragment prileTecFragment) {
        this.fragment = prileTecFragment;
    }

    @Override // android.app.Activity.ScreenCaptureCallback
    public final void onScreenCaptured() {
        // The view model is looked up when the capture is reported, not when the callback is
        // built.
        PrileTecFragment prileTecFragment = this.fragment;
        prileTecFragment.getViewModel().dispatchAction(new Action.ShareResultButtonClicked(WorkoutResultShareEntryPoint.SYSTEM_SCREENSHOT));
    }
}
