/*
 * Dispatches one of two actions to the view model of the held AddCourseFromShareContent, chosen by
 * type, and returns Unit so it can stand as a Kotlin no-argument function.
 */
package addCourseDialog;

import fitness.online.app.activity.addCourse.Action;
import fitness.online.app.activity.addCourse.AddCourseFromShareContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddCourseContentAction implements Function0 {

    // 0: add program clicked, otherwise: retry clicked
    public final int type;

    public final AddCourseFromShareContent content;

    public AddCourseContentAction(AddCourseFromShareContent addCourseFromShareContent, int type) {
        this.type = type;
        this.content = addCourseFromShareContent;
    }

    /**
     * The view model is fetched through getViewModel on every call rather than captured, and every
     * non-zero type dispatches RetryClicked.
     */
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.content.getViewModel().dispatchAction(Action.AddProgramClicked.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.content.getViewModel().dispatchAction(Action.RetryClicked.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
