package fitness.online.app.activity.debug;

/**
 * Declares one inject method, which Hilt_DebugChartsFragment calls on its component.
 */
public interface DebugChartsFragment_GeneratedInjector {
  void inject(DebugChartsFragment debugChartsFragment);
}
