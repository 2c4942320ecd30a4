/*
 * Interface through which the fragment component injects CourseHistoryFragment.
 */
package fitness.online.app.activity.main.fragment.trainings.exercises;

public interface CourseHistoryFragment_GeneratedInjector {
    void injectCourseHistoryFragment(CourseHistoryFragment courseHistoryFragment);
}
