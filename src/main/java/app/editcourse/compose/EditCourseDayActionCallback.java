/*
 * Zero-argument Kotlin callback that turns a bottom-sheet choice on a course day into an edit
 * action and hands it to a shared action handler. The kind code picks copy or delete, and the day
 * key is read from the actions object when the callback runs, not when it is built.
 */
package app.editcourse.compose;

import fitness.online.app.activity.editCourse.ui.EditCourseAction;
import fitness.online.app.activity.editCourse.ui.EditCourseDialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditCourseDayActionCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final EditCourseDialog.BottomSheetActions actions;

    public EditCourseDayActionCallback(Function1 callback, EditCourseDialog.BottomSheetActions actions, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.actions = actions;
    }

    @Override
    public Object invoke() {
        // Kind 0 emits OnCopyDayClicked; any other value emits OnDayDeleteClicked, both keyed by
        // the same day.
        switch (kind) {
            case 0:
                EditCourseAction.OnCopyDayClicked clicked = new EditCourseAction.OnCopyDayClicked(actions.getDayKey());
                callback.invoke(clicked);
                // Unit is returned because Function0 must yield a result even for side-effect-only
                // callbacks.
                return kotlin.Unit.INSTANCE;
            default:
                EditCourseAction.OnDayDeleteClicked clicked2 = new EditCourseAction.OnDayDeleteClicked(actions.getDayKey());
                callback.invoke(clicked2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
