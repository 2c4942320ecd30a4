/*
 * Click listener bound to one list position that passes that position, boxed as an Integer, to its
 * callback and ignores the clicked view.
 */
package videoplayer;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class QualityClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final int position;

    /**
     * Position comes first and the callback second.
     */
    public QualityClickListener(int i, Function1 function1) {
        this.listener = function1;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.listener.invoke(Integer.valueOf(this.position));
    }
}
