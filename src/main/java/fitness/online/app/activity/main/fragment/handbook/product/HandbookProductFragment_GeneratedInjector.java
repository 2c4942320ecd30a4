/*
 * Lets Hilt_HandbookProductFragment inject its subclass through the object from
 * generatedComponent().
 */
package fitness.online.app.activity.main.fragment.handbook.product;

public interface HandbookProductFragment_GeneratedInjector {
  void injectHandbookProduct(
      HandbookProductFragment handbookProductFragment);
}
