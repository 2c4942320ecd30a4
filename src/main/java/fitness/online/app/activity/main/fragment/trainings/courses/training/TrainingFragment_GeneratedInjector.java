package fitness.online.app.activity.main.fragment.trainings.courses.training;

/**
 * Entry point the Hilt base casts its component to for injection.
 */
public interface TrainingFragment_GeneratedInjector {
    void injectTrainingFragment(TrainingFragment trainingFragment);

}
