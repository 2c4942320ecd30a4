package fitness.online.app.activity.editCourse.fragment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import fitness.online.app.activity.editCourse.ui.EditCourseScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The edit-course screen's content inside the fragment's theme and error shower: the screen with
 * the fragment's view model (the screen's default, the fragment's own), closing the activity with
 * the result and opening the day editor.
 */
public final class EditCourseFragmentContent implements Function2 {
    public final EditCourseFragmentV2 fragment;

    public EditCourseFragmentContent(EditCourseFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1287760392, changed, -1, "fitness.online.app.activity.editCourse.fragment.EditCourseFragmentContent");
            }
            // Default mask 1: the model is the screen's default, the fragment's own view model.
            EditCourseScreenKt.EditCourseScreen(null, new CloseWithResult(this.fragment), new DayEditorOpener(this.fragment), composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
