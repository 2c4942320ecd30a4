/*
 * Holds one int constant, key, set to 0; the class has no other members.
 */
package fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.share;

public final class ShareCourseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static final int key = 0;
}
