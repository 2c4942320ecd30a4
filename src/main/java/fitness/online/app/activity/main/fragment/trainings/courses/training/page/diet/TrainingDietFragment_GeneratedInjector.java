/*
 * Implemented by the fragment component; Hilt_TrainingDietFragment calls it once on attach.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet;

public interface TrainingDietFragment_GeneratedInjector {
    void injectDietFragment(TrainingDietFragment dietFragment);
}
