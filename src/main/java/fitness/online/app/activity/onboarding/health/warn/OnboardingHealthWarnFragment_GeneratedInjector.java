/*
 * Injector type that Hilt_OnboardingHealthWarnFragment casts its component to for one-time
 * injection.
 */
package fitness.online.app.activity.onboarding.health.warn;

public interface OnboardingHealthWarnFragment_GeneratedInjector {
  void injectFragment(OnboardingHealthWarnFragment onboardingHealthWarnFragment);
}
