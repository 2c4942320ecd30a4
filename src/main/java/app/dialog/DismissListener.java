/*
 * Runs one of three cleanups when a dialog is dismissed, picked by an index fixed at construction.
 * It either returns a fullscreen view to its original parent and resets button margins, releases
 * an image viewer's back callback, or invokes a plain Function0. No branch uses the dialog
 * argument.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.activity.OnBackPressedCallback;

import fitness.online.app.analytics.modelviewer.fullscreen.FullscreenManager;
import fitness.online.app.analytics.modelviewer.viewmanager.ButtonMarginManager;
import fitness.online.app.imageviewer.GlideImageViewer;

import kotlin.jvm.functions.Function0;

/**
 * Dialog dismiss listener whose action is selected by an index.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final Object target;
    public final int variant;

    public DismissListener(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialog) {
        switch (this.variant) {
            case 0:
                ViewGroup parent;
                FullscreenManager fullscreenManager = (FullscreenManager) this.target;
                // Clears the pending fade-out flag, then detaches the view from whatever parent
                // currently holds it. addView throws IllegalStateException on a view that still
                // has a parent, so this detach must come first.
                fullscreenManager.fadeOutPending = false;
                View fullscreenView = fullscreenManager.transferableView;
                ViewParent parent2 = fullscreenView.getParent();
                if (parent2 instanceof ViewGroup) {
                    parent = (ViewGroup) parent2;
                } else {
                    parent = null;
                }
                if (parent != null) {
                    parent.removeView(fullscreenView);
                }
                // Put the view back into its original parent
                ViewGroup viewGroup2 = fullscreenManager.parentView;
                ViewGroup.LayoutParams appliedLayoutParams = fullscreenManager.originalLayoutParams;
                // Re-adds the view only when the original parent and layout params were saved and
                // the detach succeeded.
                if (viewGroup2 != null && appliedLayoutParams != null && fullscreenView.getParent() == null) {
                    viewGroup2.addView(fullscreenView, appliedLayoutParams);
                }
                ButtonMarginManager buttonMarginManager = fullscreenManager.buttonMarginManager;
                View resetCameraButton = buttonMarginManager.resetCameraButton;
                // The reset camera button goes back to defaultMargin, while the fullscreen button
                // takes currentMargin.
                ButtonMarginManager.setBottomMargin(buttonMarginManager.defaultMargin, resetCameraButton);
                View fullscreenButton = buttonMarginManager.fullscreenButton;
                ButtonMarginManager.setBottomMargin(buttonMarginManager.currentMargin, fullscreenButton);
                // Clearing the saved parent and params means a second dismissal skips the re-add.
                fullscreenManager.parentView = null;
                fullscreenManager.originalLayoutParams = null;
                fullscreenManager.dialog = null;
                fullscreenManager.viewFadeAnimations.reset();
                return;
            case 1:
                GlideImageViewer glideImageViewer = (GlideImageViewer) this.target;
                // Removes the viewer's back callback if one was registered.
                OnBackPressedCallback pressedCallback = glideImageViewer.backCallback;
                if (pressedCallback != null) {
                    pressedCallback.remove();
                }
                glideImageViewer.builder.getOnDismissListener();
                return;
            // Every other index treats the target as a Function0 and invokes it.
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }
}
