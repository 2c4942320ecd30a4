/*
 * Mirrors the view tree's touch mode into the owner's input mode manager. Each touch-mode change
 * builds a new InputMode from the flag and writes it through setValue on the manager's field b, so
 * code reading that value sees the switch.
 */
package app.compose.platform;

import android.view.ViewTreeObserver;

import androidx.compose.ui.input.InputMode;
import androidx.compose.ui.input.InputModeManagerImpl;
import androidx.compose.ui.platform.AndroidComposeView;

public final class OwnerTouchModeListener implements ViewTreeObserver.OnTouchModeChangeListener {
    public final AndroidComposeView owner;

    public OwnerTouchModeListener(AndroidComposeView owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnTouchModeChangeListener
    public final void onTouchModeChanged(boolean z) {
        InputModeManagerImpl inputModeManagerImpl;
        int i2;
        inputModeManagerImpl = owner.H2;
        // 1 = touch mode, 2 = keyboard mode
        if (z) {
            InputMode.Companion.getClass();
            i2 = 1;
        } else {
            InputMode.Companion.getClass();
            i2 = 2;
        }
        inputModeManagerImpl.b.setValue(new InputMode(i2));
    }
}
