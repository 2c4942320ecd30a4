package fitness.online.app.activity.main.fragment.addPaymentMethod;

/**
 * Component interface that supplies this fragment's injected members;
 * Hilt_AddPaymentMethodFragment calls it at most once per instance.
 */
public interface AddPaymentMethodFragment_GeneratedInjector {
  void injectAddPaymentMethodFragment(AddPaymentMethodFragment addPaymentMethodFragment);
}
