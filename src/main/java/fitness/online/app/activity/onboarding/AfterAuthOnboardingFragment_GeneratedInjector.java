/*
 * One-method contract that Hilt_AfterAuthOnboardingFragment casts its component to, so it can
 * inject the fragment once.
 */
package fitness.online.app.activity.onboarding;

public interface AfterAuthOnboardingFragment_GeneratedInjector {
  void injectFragment(AfterAuthOnboardingFragment afterAuthOnboardingFragment);
}
