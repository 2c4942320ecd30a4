/*
 * Lets the component, cast to this type in Hilt_WorkoutRecommendationFragment, inject a
 * WorkoutRecommendationFragment.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.recommendation;

public interface WorkoutRecommendationFragment_GeneratedInjector {
    void inject(WorkoutRecommendationFragment fragment);
}
