/*
 * Contract through which the component injects a HandbookSportFoodDetailsFragment's fields.
 */
package fitness.online.app.feature.handbook.ui.sportFood.details;

public interface HandbookSportFoodDetailsFragment_GeneratedInjector {
  void injectSportFoodDetails(HandbookSportFoodDetailsFragment handbookSportFoodDetailsFragment);
}
