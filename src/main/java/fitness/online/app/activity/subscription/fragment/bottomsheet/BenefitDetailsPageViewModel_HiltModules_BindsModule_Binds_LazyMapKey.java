/*
 * Holds one compile-time int constant, KEY, fixed at zero, and nothing else.
 */
package fitness.online.app.activity.subscription.fragment.bottomsheet;

public final class BenefitDetailsPageViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int KEY = 0;
}
