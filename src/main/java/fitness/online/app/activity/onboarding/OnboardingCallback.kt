package fitness.online.app.activity.onboarding

import androidx.fragment.app.Fragment

/**
 * Implemented by the fragment that hosts the onboarding steps; a step finds its nearest ancestor
 * implementing this to open a nested screen or to move past itself.
 */
interface OnboardingCallback {

    /** Opens [fragment] above the current step; back returns to the step. */
    fun showNextFragment(fragment: Fragment)

    /**
     * Moves to the next step, marking [stepToSkip] as skipped when given. Hosts that track the
     * shown step themselves implement [skipStep] instead.
     */
    fun skip(stepToSkip: OnboardingWizard.Step?): Unit = skipStep()

    /** Moves past the step shown now. Hosts that take the step explicitly implement [skip]. */
    fun skipStep(): Unit = skip(null)
}
