/*
 * Declares just one public int constant MARKER equal to zero.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.details;

public final class HandbookPharmacyDetailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static final int MARKER = 0;
}
