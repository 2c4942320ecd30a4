package fitness.online.app.activity.debug;

/**
 * Declares a single method, inject, that receives a DebugInlineVideoFragment instance.
 */
public interface DebugInlineVideoFragment_GeneratedInjector {
  void inject(DebugInlineVideoFragment debugInlineVideoFragment);
}
