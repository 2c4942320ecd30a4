/*
 * Forwards each global layout pass of the view tree to the Compose owner view's D() method, on the
 * owner fixed at construction.
 */
package app.compose.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class OwnerGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AndroidComposeView owner;

    public OwnerGlobalLayoutListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        owner.D();
    }
}
