/*
 * Exposes a single public static int constant, value, fixed at zero.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics;

public final class StatisticsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    public static final int value = 0;
}
