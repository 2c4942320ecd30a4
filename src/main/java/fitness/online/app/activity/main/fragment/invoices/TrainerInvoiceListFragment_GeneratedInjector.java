package fitness.online.app.activity.main.fragment.invoices;

/**
 * Component interface that supplies this fragment's injected members;
 * Hilt_TrainerInvoiceListFragment calls it at most once per instance.
 */
public interface TrainerInvoiceListFragment_GeneratedInjector {
  void injectTrainerInvoiceListFragment(TrainerInvoiceListFragment fragment);
}
