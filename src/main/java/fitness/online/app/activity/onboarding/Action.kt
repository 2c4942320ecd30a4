/*
 * Actions the onboarding fragment sends to its view model to advance, skip or finish.
 */
package fitness.online.app.activity.onboarding

sealed interface Action {
    data object RequestNextStep : Action

    data class SkipAndRequestNextStep(val stepToSkip: OnboardingWizard.Step? = null) : Action

    data object FinishWizard : Action
}
