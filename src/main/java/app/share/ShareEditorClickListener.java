/*
 * Maps clicks on the share editor's controls to view-model actions, with one listener instance per
 * control told apart by its index. Indexes 0 to 3 send the cancel, next, mirror and reset
 * singleton actions. Every other index sends a rotate action that carries the current layout
 * direction.
 */
package app.share;

import android.view.View;

import fitness.online.app.activity.prileTec.share.editor.Action;
import fitness.online.app.activity.prileTec.share.editor.ShareEditorFragment;

public final class ShareEditorClickListener implements View.OnClickListener {

    public final int index;
    public final ShareEditorFragment fragment;

    public ShareEditorClickListener(ShareEditorFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(
        View p0
    ) {
        int i = index;
        ShareEditorFragment f = fragment;
        switch (i) {
            case 0: {
                f.getViewModel().dispatchAction(Action.ClickedCancel.INSTANCE);
                return;
            }
            case 1: {
                f.getViewModel().dispatchAction(Action.ClickedNext.INSTANCE);
                return;
            }
            case 2: {
                f.getViewModel().dispatchAction(Action.ClickedMirror.INSTANCE);
                return;
            }
            case 3: {
                f.getViewModel().dispatchAction(Action.ClickedReset.INSTANCE);
                return;
            }
            default: {
                // requireView throws IllegalStateException when the fragment has no view, so this
                // path needs the click to arrive while the view exists; a right-to-left layout
                // sends true and a left-to-right one sends false.
                boolean rtl = (f.requireView().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
                f.getViewModel().dispatchAction(new Action.RotatedClicked(rtl));
            }
        }
    }
}
