package fitness.online.app.activity.onboarding

/**
 * One-shot events of [AfterAuthOnboardingViewModel]: what to show inside the fragment
 * ([ViewEffect]) and where to leave to ([Navigation]).
 */
sealed interface SideEffect

sealed interface ViewEffect : SideEffect {

    /** Shows [step] as the root of the step container, replacing the step shown before. */
    data class ShowRootStep(val step: OnboardingWizard.Step) : ViewEffect
}

sealed interface Navigation : SideEffect {

    /** No step is left, or the user leaves onboarding: the main screen opens. */
    data object OpenMainActivity : Navigation
}
