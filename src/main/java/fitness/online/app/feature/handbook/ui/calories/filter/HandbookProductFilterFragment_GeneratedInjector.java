/*
 * The Hilt component implements this; the base fragment casts to it to inject.
 */
package fitness.online.app.feature.handbook.ui.calories.filter;

public interface HandbookProductFilterFragment_GeneratedInjector {
  void injectHandbookProductFilter(
      HandbookProductFilterFragment handbookProductFilterFragment);
}
