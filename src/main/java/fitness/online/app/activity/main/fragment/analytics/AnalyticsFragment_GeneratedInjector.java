/*
 * Component type for the analytics fragment; declares no injection methods.
 */
package fitness.online.app.activity.main.fragment.analytics;

public interface AnalyticsFragment_GeneratedInjector {
}
