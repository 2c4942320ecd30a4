/*
 * Declares the single injection entry point for HandbookCategoryFragment, reached by casting the
 * component in Hilt_HandbookCategoryFragment.
 */
package fitness.online.app.feature.handbook.ui.category;

public interface HandbookCategoryFragment_GeneratedInjector {
  void inject(HandbookCategoryFragment handbookCategoryFragment);
}
