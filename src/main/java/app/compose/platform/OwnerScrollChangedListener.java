/*
 * Forwards each scroll change in the view tree to the Compose owner view's D() method, on the
 * owner fixed at construction.
 */
package app.compose.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class OwnerScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final AndroidComposeView owner;

    public OwnerScrollChangedListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
        owner.D();
    }
}
