/*
 * Runnable that switches whether a floating action button accepts clicks: kind 0 makes it
 * non-clickable, and any other kind makes it clickable.
 */
package app.ui.fab;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabClickableTask implements Runnable {

    public final int kind;
    public final FloatingActionButton button;

    public FabClickableTask(FloatingActionButton button, int kind) {
        this.kind = kind;
        this.button = button;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                {button.setClickable(false);}
                break;
            default:
                {button.setClickable(true);}
        }
    }
}
