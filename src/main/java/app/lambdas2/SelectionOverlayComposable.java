/*
 * Calls one of three composables, chosen by constructor: kind 0 a selection handle icon, kind 1 a
 * text field selection handle, and kind 2 a context menu area. target and callback are Object
 * fields whose real types depend on the kind, and invoke casts them back before forwarding the
 * stored flag and changed value.
 */
package app.lambdas2;

import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectionOverlayComposable implements Function2 {

    /**
     * Holds a Modifier for kind 0, a resolved text direction for kind 1 and a text field selection
     * state for kind 2.
     */
    public final Object target;
    /**
     * Holds a Function0 for kind 0, a text field selection manager for kind 1 and a Function2
     * content lambda for kind 2.
     */
    public final Object callback;
    public final boolean flag;
    public final int changed;
    public final int kind;

    public SelectionOverlayComposable(Modifier target, Function0 callback, boolean flag, int changed) {
        super();
        kind = 0;
        this.target = target;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Parameter order differs between constructors, so each caller must follow its kind's order;
     * the fields end up in the same slots either way.
     */
    public SelectionOverlayComposable(boolean flag, ResolvedTextDirection target, TextFieldSelectionManager callback, int changed) {
        super();
        kind = 1;
        this.flag = flag;
        this.target = target;
        this.callback = callback;
        this.changed = changed;
    }

    public SelectionOverlayComposable(TextFieldSelectionState target, boolean flag, Function2 callback, int changed) {
        super();
        kind = 2;
        this.target = target;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // A null second argument throws a NullPointerException at the unboxing below,
                // before the composable is called.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Each branch sets bit 0 of the stored changed value and passes it through
                // updateChangedFlags as the composable's changed mask.
                AndroidSelectionHandles_androidKt.SelectionHandleIcon((Modifier) target, (Function0) callback, flag, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                TextFieldSelectionManagerKt.TextFieldSelectionHandle(flag, (ResolvedTextDirection) target, (TextFieldSelectionManager) callback, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ContextMenu_androidKt.ContextMenuArea((TextFieldSelectionState) target, flag, (Function2) callback, composer3, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
