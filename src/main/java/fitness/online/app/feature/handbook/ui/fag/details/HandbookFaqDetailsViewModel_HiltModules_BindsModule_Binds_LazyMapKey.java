/*
 * Declares only a public constant MARKER equal to zero.
 */
package fitness.online.app.feature.handbook.ui.fag.details;

public final class HandbookFaqDetailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int MARKER = 0;
}
