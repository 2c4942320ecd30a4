/*
 * Hilt_DebugAnalyticsModelFragment casts its component to this type to inject the fragment's
 * fields once.
 */
package fitness.online.app.activity.debug.analytics;

/**
 * Members-injection interface for DebugAnalyticsModelFragment.
 */
public interface DebugAnalyticsModelFragment_GeneratedInjector {
  void inject(DebugAnalyticsModelFragment debugAnalyticsModelFragment);
}
