package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main;

/**
 * Entry point the Hilt base casts its generated component to for injection.
 */
public interface TrainingDashboardFragmentV2_GeneratedInjector {
    void injectTrainingDashboardFragmentV2(TrainingDashboardFragmentV2 trainingDashboardFragment);

}
