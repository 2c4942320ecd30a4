/*
 * Declares a single inject method for the fragment; Hilt_HandbookFagListFragment calls it during
 * onAttach.
 */
package fitness.online.app.feature.handbook.ui.fag.list;

public interface HandbookFagListFragment_GeneratedInjector {
  void inject(HandbookFagListFragment handbookFagListFragment);
}
