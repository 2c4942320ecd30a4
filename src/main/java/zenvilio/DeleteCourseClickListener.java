/*
 * A dialog button listener that, when pressed, tells a training-courses fragment's view model the
 * user confirmed deleting the course whose id was captured at construction.
 */
package zenvilio;

import android.content.DialogInterface;

import fitness.online.app.activity.zenviLio.Action;
import fitness.online.app.activity.zenviLio.MyTrainingCoursesFragment;

public final class DeleteCourseClickListener implements DialogInterface.OnClickListener {
    public final MyTrainingCoursesFragment fragment;
    public final long courseId;

    public DeleteCourseClickListener(MyTrainingCoursesFragment myTrainingCoursesFragment, long j) {
        this.fragment = myTrainingCoursesFragment;
        this.courseId = j;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MyTrainingCoursesFragment myTrainingCoursesFragment = this.fragment;
        long j = this.courseId;
        myTrainingCoursesFragment.getViewModel().dispatchAction$app(new Action.OnDeleteCourseConfirmed(j));
    }
}
