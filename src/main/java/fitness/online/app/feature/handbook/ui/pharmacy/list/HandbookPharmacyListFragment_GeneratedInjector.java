/*
 * Contract the fragment's component implements so it can fill a HandbookPharmacyListFragment's
 * dependencies.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list;

public interface HandbookPharmacyListFragment_GeneratedInjector {
  void injectHandbookPharmacyList(
      HandbookPharmacyListFragment handbookPharmacyListFragment);
}
