package fitness.online.app.activity.main.fragment.addInvoice;

/**
 * Component interface that supplies this fragment's injected members;
 * Hilt_AddInvoiceParentFragment calls it at most once per instance.
 */
public interface AddInvoiceParentFragment_GeneratedInjector {
  void injectAddInvoiceParentFragment(AddInvoiceParentFragment fragment);
}
