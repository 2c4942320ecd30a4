/*
 * Entry point in the fragment component that injects an OnboardingFragment; both onAttach
 * overloads of Hilt_OnboardingFragment cast their component to it, guarded by componentInjected.
 */
package fitness.online.app.activity.onboarding;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = OnboardingFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface OnboardingFragment_GeneratedInjector {
  void injectOnboardingFragment(OnboardingFragment onboardingFragment);
}
