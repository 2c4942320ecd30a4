package fitness.online.app.activity.debug;

/**
 * Declares a single method, inject, that receives a DebugVideoPlayerFragment instance.
 */
public interface DebugVideoPlayerFragment_GeneratedInjector {
  void inject(DebugVideoPlayerFragment debugVideoPlayerFragment);
}
