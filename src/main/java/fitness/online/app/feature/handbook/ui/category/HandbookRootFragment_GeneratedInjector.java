/*
 * Declares the single call that injects dependencies into a HandbookRootFragment.
 */
package fitness.online.app.feature.handbook.ui.category;

public interface HandbookRootFragment_GeneratedInjector {
  void inject(HandbookRootFragment fragment);
}
