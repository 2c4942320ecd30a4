package fitness.online.app.activity.debug;

/**
 * Declares one inject method, which Hilt_DebugBaseUrlFragment calls on its component.
 */
public interface DebugBaseUrlFragment_GeneratedInjector {
  void inject(DebugBaseUrlFragment debugBaseUrlFragment);
}
