/*
 * Contract through which the component injects a HandbookSportFoodListFragment's fields.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list;

public interface HandbookSportFoodListFragment_GeneratedInjector {
  void injectSportFoodList(HandbookSportFoodListFragment handbookSportFoodListFragment);
}
