/*
 * Gives the touched view focus if it does not already have it, then returns false so the touch
 * still goes on to the view's normal touch handling.
 */
package app.callbacks;

import android.view.MotionEvent;
import android.view.View;

public final class WebDialogFocusTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean hasFocus = view.hasFocus();
        if (!hasFocus) {
            view.requestFocus();
        }
        return false;
    }
}
