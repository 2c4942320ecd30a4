/*
 * Lets the component, cast to this type in Hilt_WorkoutScheduleFragment, inject a
 * WorkoutScheduleFragment.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.schedule;

public interface WorkoutScheduleFragment_GeneratedInjector {
    void inject(WorkoutScheduleFragment fragment);
}
