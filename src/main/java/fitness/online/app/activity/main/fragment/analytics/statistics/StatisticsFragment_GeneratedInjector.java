/*
 * Declares no methods. Hilt_StatisticsFragment casts its component to this type while attaching.
 */
package fitness.online.app.activity.main.fragment.analytics.statistics;

public interface StatisticsFragment_GeneratedInjector {
}
