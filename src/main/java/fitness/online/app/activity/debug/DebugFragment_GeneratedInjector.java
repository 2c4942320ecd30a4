package fitness.online.app.activity.debug;

/**
 * Declares a single method, inject, that receives a DebugFragment instance.
 */
public interface DebugFragment_GeneratedInjector {
  void inject(DebugFragment debugFragment);
}
