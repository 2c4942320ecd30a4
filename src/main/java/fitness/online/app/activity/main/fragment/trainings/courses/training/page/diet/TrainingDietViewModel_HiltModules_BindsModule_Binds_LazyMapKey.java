/*
 * Holds one integer constant, KEY, set to zero, only that.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.diet;

public final class TrainingDietViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int KEY = 0;
}
