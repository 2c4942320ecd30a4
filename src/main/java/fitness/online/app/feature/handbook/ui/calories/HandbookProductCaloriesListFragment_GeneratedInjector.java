/*
 * Hilt's base fragment casts its component to this type to inject the calories list fragment.
 */
package fitness.online.app.feature.handbook.ui.calories;

public interface HandbookProductCaloriesListFragment_GeneratedInjector {
  void injectHandbookProductCaloriesList(
      HandbookProductCaloriesListFragment handbookProductCaloriesListFragment);
}
