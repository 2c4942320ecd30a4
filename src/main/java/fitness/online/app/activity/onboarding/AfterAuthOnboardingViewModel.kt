package fitness.online.app.activity.onboarding

import androidx.lifecycle.ViewModel
import fitness.online.app.util.ActionLogger
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * Walks the signed-in user through the onboarding steps that [OnboardingWizard] has left for
 * them, then sends them to the main screen. It keeps no state of its own; the wizard stores which
 * steps were skipped.
 */
class AfterAuthOnboardingViewModel(
    private val onboardingWizard: OnboardingWizard,
) : ViewModel(), ContainerHost<Unit, SideEffect> {

    override val container: Container<Unit, SideEffect> = container(initialState = Unit)

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.RequestNextStep -> intent { showNextStep() }

            is Action.SkipAndRequestNextStep -> intent {
                // Without an explicit step the one shown now is skipped.
                val stepToSkip = action.stepToSkip ?: onboardingWizard.lastStep
                if (stepToSkip != null) {
                    onboardingWizard.skipStepForce(stepToSkip)
                } else {
                    Timber.w("nothing to skip! LastStep == null")
                }
                showNextStep()
            }

            // The main screen is already being opened; no further step is asked for.
            Action.FinishWizard -> Unit
        }
    }

    /** Back on the root step leaves onboarding for the main screen. */
    fun closeScreen() {
        intent { postSideEffect(Navigation.OpenMainActivity) }
    }

    private suspend fun Syntax<Unit, SideEffect>.showNextStep() {
        val step = onboardingWizard.nextStep()
        postSideEffect(if (step != null) ViewEffect.ShowRootStep(step) else Navigation.OpenMainActivity)
    }
}
