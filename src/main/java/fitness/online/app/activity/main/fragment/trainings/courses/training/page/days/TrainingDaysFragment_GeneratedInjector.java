/*
 * Implemented by the fragment component; called once from onAttach to fill the fragment.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.days;

public interface TrainingDaysFragment_GeneratedInjector {
    void injectDaysFragment(TrainingDaysFragment daysFragment);
}
