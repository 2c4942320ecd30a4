package fitness.online.app.activity.debug;

/**
 * Declares a single method, inject, that receives a DebugHandbookAssetsFragment instance.
 */
public interface DebugHandbookAssetsFragment_GeneratedInjector {
  void inject(DebugHandbookAssetsFragment debugHandbookAssetsFragment);
}
