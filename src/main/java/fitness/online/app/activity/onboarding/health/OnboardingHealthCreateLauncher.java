/*
 * Adapts an OnboardingHealthFragment to a no-argument Kotlin function. Each invoke starts a new
 * coroutine that runs the fragment's onCreate block, then returns Unit.
 */
package fitness.online.app.activity.onboarding.health;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class OnboardingHealthCreateLauncher implements Function0 {
  public final OnboardingHealthFragment fragment;

  public OnboardingHealthCreateLauncher(OnboardingHealthFragment fragment) {
    this.fragment = fragment;
  }

  // Launches the fragment's onCreate coroutine in its lifecycle scope.
  @Override
  public final Object invoke() {
    OnboardingHealthFragment fragment = this.fragment;
    // Bound to the fragment's lifecycleScope, so the coroutine is cancelled when that lifecycle is
    // destroyed; repeated invokes launch separate coroutines.
    BuildersKt.b(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
        new OnboardingHealthFragment$onCreate$1$1(fragment, null), 3);
    return Unit.INSTANCE;
  }
}
