package fitness.online.app.activity.main.fragment.invoices.view;

/**
 * Component interface that supplies this view's injected members;
 * Hilt_TrainerInvoiceListBottomBarView calls it once per instance.
 */
public interface TrainerInvoiceListBottomBarView_GeneratedInjector {
  void injectTrainerInvoiceListBottomBarView(TrainerInvoiceListBottomBarView view);
}
