/*
 * Hilt_AddInvoiceSelectTabFragment casts its fragment component to this type and calls inject,
 * guarded to once per instance.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select;

/**
 * Members-injection interface for AddInvoiceSelectTabFragment.
 */
public interface AddInvoiceSelectTabFragment_GeneratedInjector {
  void inject(AddInvoiceSelectTabFragment addInvoiceSelectTabFragment);
}
