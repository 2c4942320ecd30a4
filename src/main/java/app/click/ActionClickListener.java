/*
 * Adapts a Kotlin no-argument callback to an Android click listener, running the stored action
 * once per click, whatever view was clicked.
 */
package app.click;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Function0<Unit> action;

    public ActionClickListener(int kind, Function0<Unit> action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
    }

}
