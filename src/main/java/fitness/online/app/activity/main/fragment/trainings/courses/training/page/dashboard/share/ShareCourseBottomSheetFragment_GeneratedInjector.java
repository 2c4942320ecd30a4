/*
 * Lets the component, cast to this type in Hilt_ShareCourseBottomSheetFragment, inject a
 * ShareCourseBottomSheetFragment.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share;

public interface ShareCourseBottomSheetFragment_GeneratedInjector {
    void inject(ShareCourseBottomSheetFragment fragment);
}
