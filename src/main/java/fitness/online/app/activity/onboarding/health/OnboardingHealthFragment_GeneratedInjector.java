/*
 * One-method contract that Hilt_OnboardingHealthFragment casts its component to when injecting the
 * fragment.
 */
package fitness.online.app.activity.onboarding.health;

public interface OnboardingHealthFragment_GeneratedInjector {
  void injectFragment(OnboardingHealthFragment onboardingHealthFragment);
}
