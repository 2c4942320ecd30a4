/*
 * Runs as a no-argument callback that writes one integer into the training course held by the
 * presenter's CourseHolder and then refreshes the schedule screen. Each call builds a changed copy
 * of the current course through TrainingCourse.withChanges, stores it back in the holder, lets the
 * presenter react through onCourseUpdated, empties its cached schedule items, recomputes its state
 * and pushes that state to the view when one is attached. Both variants run this same sequence.
 */
package app.schedule.listeners;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.CourseHolder;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleContract;
import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule.WorkoutScheduleFragmentPresenter;
import fitness.online.app.core.domain.model.training.course.TrainingCourse;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * All fields are final and set once in the constructor, so a given instance repeats the same
 * update each time it is invoked.
 */
public final class CourseUpdateAction implements Function0 {
    // 0 and otherwise select which course value is replaced
    public final int variant;
    public final int value;
    public final WorkoutScheduleFragmentPresenter presenter;

    public CourseUpdateAction(WorkoutScheduleFragmentPresenter presenter, int value, int variant) {
        this.variant = variant;
        this.presenter = presenter;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                WorkoutScheduleFragmentPresenter workoutScheduleFragmentPresenter = this.presenter;
                CourseHolder courseHolder = workoutScheduleFragmentPresenter.courseHolder;
                TrainingCourse course = courseHolder.getCourse();
                // When the holder has no course, null is stored back and no copy is made; the
                // value is boxed to match the Integer arguments that withChanges also accepts as
                // null.
                courseHolder.setCourse(course != null ? TrainingCourse.withChanges(course, 0, null, 0, null, Integer.valueOf(this.value), null, null, 16252927) : null);
                workoutScheduleFragmentPresenter.onCourseUpdated();
                // Emptied before updateState so that updateState runs against an empty list rather
                // than items from before the change.
                workoutScheduleFragmentPresenter.scheduleItems = CollectionsKt.emptyList();
                workoutScheduleFragmentPresenter.updateState();
                WorkoutScheduleContract.View workoutScheduleContract$View = (WorkoutScheduleContract.View) workoutScheduleFragmentPresenter.getView();
                // With no view attached, the new state is still kept on the presenter but is not
                // displayed.
                if (workoutScheduleContract$View != null) {
                    workoutScheduleContract$View.displayState(workoutScheduleFragmentPresenter.state);
                    break;
                }
                break;
            default:
                WorkoutScheduleFragmentPresenter workoutScheduleFragmentPresenter2 = this.presenter;
                CourseHolder courseHolder2 = workoutScheduleFragmentPresenter2.courseHolder;
                TrainingCourse course2 = courseHolder2.getCourse();
                // Same steps as case 0, except the value goes into the next Integer position of
                // withChanges and a different final int argument is passed.
                courseHolder2.setCourse(course2 != null ? TrainingCourse.withChanges(course2, 0, null, 0, null, null, Integer.valueOf(this.value), null, 15728639) : null);
                workoutScheduleFragmentPresenter2.onCourseUpdated();
                workoutScheduleFragmentPresenter2.scheduleItems = CollectionsKt.emptyList();
                workoutScheduleFragmentPresenter2.updateState();
                WorkoutScheduleContract.View workoutScheduleContract$View2 = (WorkoutScheduleContract.View) workoutScheduleFragmentPresenter2.getView();
                if (workoutScheduleContract$View2 != null) {
                    workoutScheduleContract$View2.displayState(workoutScheduleFragmentPresenter2.state);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
