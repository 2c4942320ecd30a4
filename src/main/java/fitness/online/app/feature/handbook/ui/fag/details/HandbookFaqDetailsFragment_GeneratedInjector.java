/*
 * Declares one inject method; Hilt_HandbookFaqDetailsFragment casts its component to this type and
 * calls it when attached.
 */
package fitness.online.app.feature.handbook.ui.fag.details;

public interface HandbookFaqDetailsFragment_GeneratedInjector {
  void inject(HandbookFaqDetailsFragment handbookFaqDetailsFragment);
}
