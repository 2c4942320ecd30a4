package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main;

/**
 * Class holding only a public static final int constant named key.
 */
public final class TrainingDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int key = 0;
}
