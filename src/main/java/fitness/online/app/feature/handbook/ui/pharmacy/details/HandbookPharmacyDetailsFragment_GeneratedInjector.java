/*
 * Declares one inject method; Hilt_HandbookPharmacyDetailsFragment calls it through a cast of its
 * component.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details;

public interface HandbookPharmacyDetailsFragment_GeneratedInjector {
  void inject(HandbookPharmacyDetailsFragment handbookPharmacyDetailsFragment);
}
