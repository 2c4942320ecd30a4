package fitness.online.app.activity.subscription.fragment;

/**
 * Members injector that the component is cast to when attaching.
 */
public interface SubscriptionFragment_GeneratedInjector {
  void injectSubscriptionFragment(SubscriptionFragment unused);
}
