package fitness.online.app.activity.main.fragment.addInvoice.page.custom;

/**
 * Component interface that supplies this fragment's injected members;
 * Hilt_AddInvoiceCustomTabFragment calls it at most once per instance.
 */
public interface AddInvoiceCustomTabFragment_GeneratedInjector {
  void injectAddInvoiceCustomTabFragment(AddInvoiceCustomTabFragment fragment);
}
