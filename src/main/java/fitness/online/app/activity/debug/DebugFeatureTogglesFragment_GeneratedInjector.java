package fitness.online.app.activity.debug;

/**
 * Declares one inject method, which Hilt_DebugFeatureTogglesFragment calls on its component.
 */
public interface DebugFeatureTogglesFragment_GeneratedInjector {
  void inject(DebugFeatureTogglesFragment debugFeatureTogglesFragment);
}
