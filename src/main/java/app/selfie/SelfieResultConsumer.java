/*
 * Consumer bound to the selfie share fragment that turns a result into a view model action, chosen
 * by mode. Mode 0 expects a Uri and dispatches SelectedImage only when it is not null. Any other
 * mode expects a Boolean and dispatches CameraCaptureResult with its value.
 */
package app.selfie;

import android.net.Uri;

import androidx.core.util.Consumer;

import fitness.online.app.activity.prileTec.share.selfie.Action;
import fitness.online.app.activity.prileTec.share.selfie.ShareOptionSelfieFragment;

public final class SelfieResultConsumer implements Consumer {
    public final ShareOptionSelfieFragment fragment;
    public final int mode;

    public SelfieResultConsumer(ShareOptionSelfieFragment shareOptionSelfieFragment, int mode) {
        this.mode = mode;
        this.fragment = shareOptionSelfieFragment;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                Uri uri = (Uri) obj;
                if (uri != null) {
                    this.fragment.getViewModel().dispatchAction(new Action.SelectedImage(uri));
                    return;
                }
                return;
            default:
                // This branch has no null check, so a null result makes the unboxing throw
                // NullPointerException before any action is sent.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                this.fragment.getViewModel().dispatchAction(new Action.CameraCaptureResult(booleanValue));
                return;
        }
    }
}
