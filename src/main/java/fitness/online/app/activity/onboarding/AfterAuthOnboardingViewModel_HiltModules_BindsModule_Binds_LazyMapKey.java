/*
 * Holds only the int constant VALUE, set to zero.
 */
package fitness.online.app.activity.onboarding;

public final class AfterAuthOnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static final int VALUE = 0;
}
