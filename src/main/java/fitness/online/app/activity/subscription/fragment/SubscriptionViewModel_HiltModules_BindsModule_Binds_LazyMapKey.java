package fitness.online.app.activity.subscription.fragment;

/**
 * Contains only an int constant, KEY, set to 0.
 */
public final class SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
