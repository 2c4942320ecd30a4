/*
 * Exposes a single public static int constant, value, fixed at zero.
 */
package fitness.online.app.activity.main.fragment.analytics.muscles;

public final class MusclesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int value = 0;
}
