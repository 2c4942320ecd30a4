package fitness.online.app.activity.debug;

/**
 * Declares a single method, inject, that receives a DebugVideoCompressFragment instance.
 */
public interface DebugVideoCompressFragment_GeneratedInjector {
  void inject(DebugVideoCompressFragment debugVideoCompressFragment);
}
