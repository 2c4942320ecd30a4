package fitness.online.app.activity.main.fragment.trainings.courses.training.page.sportFood;

/**
 * The object from generatedComponent() is cast to this to inject TrainingSportFoodFragment.
 */
public interface TrainingSportFoodFragment_GeneratedInjector {
    void injectTrainingSportFoodFragment(TrainingSportFoodFragment trainingSportFoodFragment);

}
