/*
 * Two-argument function that draws one of two edit-course dialogs from a Composer, passing on the
 * action callback and change flags captured at construction. The kind code picks the
 * no-subscription alert or the unsaved-changes dialog. The second argument is unboxed as an
 * Integer, but its value is not used.
 */
package app.editcourse.compose;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditCourseDialogsComposable implements Function2 {
    public final int kind;
    public final Function1 action;
    public final int changed;

    public EditCourseDialogsComposable(int changed, int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Kind 0 draws AlertNoSubscriptionDialog; every other kind draws UnsavedChangesDialog.
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).intValue();
                // The lowest bit is forced on before the flags go to updateChangedFlags, so a
                // stored changed of 4 goes in as 5, while an odd value such as 7 stays 7.
                int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                fitness.online.app.activity.editCourse.ui.EditCourseDialogsKt.AlertNoSubscriptionDialog(action, composer, updatedChanged);
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).intValue();
                // Same flag handling as kind 0.
                int updatedChanged2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                fitness.online.app.activity.editCourse.ui.EditCourseDialogsKt.UnsavedChangesDialog(action, composer2, updatedChanged2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
