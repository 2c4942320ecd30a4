package fitness.online.app.activity.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fitness.online.app.activity.addCourse.AddCourseFromShareFragment
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment
import fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel
import fitness.online.app.activity.selectorParameters.fragment.SelectorBodyParametersFragment
import fitness.online.app.util.deeplink.DeepLinkHandler
import fitness.online.app.util.extensions.instantiate
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.booleanPref
import kotlin.reflect.KClass
import kotlinx.coroutines.runBlocking

class OnboardingWizard(
    private val clearOnLogoutStorage: ClearOnLogoutStorage,
    onboardingHealthViewModel: OnboardingHealthViewModel,
    deepLinkHandler: DeepLinkHandler,
) {
    /**
     * Steps are tried in array order. The first one that is not skipped is shown.
     */
    private val steps = arrayOf(
        // Shown only while a shared course's link is pending (the user came through it).
        Step(Step.AddCourseFromReferral.fragmentClassName) { deepLinkHandler.peekPendingDeeplink() == null },
        Step(OnboardingHealthFragment::class, onboardingHealthViewModel::shouldSkipHealthScreen),
        // After Health Connect, which may already fill height and weight in; the step marks
        // itself skipped once the user submits it.
        Step.SelectBodyParams,
    )

    /**
     * Holds the step most recently returned by next(). It is left unchanged when no step remains.
     */
    internal var lastStep: Step? = null

    fun next(childFragmentManager: FragmentManager): Fragment? =
        nextStep()?.let { childFragmentManager.fragmentFactory.instantiate(it.fragmentClass) }

    /**
     * The step to show next, for hosts that create its fragment themselves; it becomes [lastStep].
     */
    fun nextStep(): Step? {
        // First step that is neither skipped by its condition nor marked as skipped in storage
        val nextStep = steps.firstOrNull { step ->
            val skipped: Boolean = clearOnLogoutStorage.getValueOrDefault(booleanPref(step.fragmentClass.java.name), false)
            !step.shouldBeSkipped() && !skipped
        }
        return nextStep?.also { lastStep = it }
    }

    fun skip(fragmentClass: KClass<out Fragment>) {
        val name = fragmentClass.java.name
        clearOnLogoutStorage.setValue(booleanPref(name), true)
    }

    /**
     * Marks [step] as skipped whether or not it is shown now; the mark is the same one [skip]
     * stores, keyed by the step's fragment class name.
     */
    fun skipStepForce(step: Step) {
        clearOnLogoutStorage.setValue(booleanPref(step.fragmentClassName), true)
    }

    /**
     * A step is named by its fragment's class name, so steps that other flows skip can be named
     * without loading their fragment classes.
     */
    class Step(val fragmentClassName: String, val shouldBeSkipped: () -> Boolean = { false }) {

        constructor(fragmentClass: KClass<out Fragment>, shouldBeSkipped: () -> Boolean) :
            this(fragmentClass.java.name, shouldBeSkipped)

        @Suppress("UNCHECKED_CAST")
        val fragmentClass: KClass<out Fragment>
            get() = Class.forName(fragmentClassName).kotlin as KClass<out Fragment>

        companion object {
            /** Adding the course that a referral link shared. */
            val AddCourseFromReferral = Step(AddCourseFromShareFragment::class.java.name)

            /** Entering height and weight. */
            val SelectBodyParams = Step(SelectorBodyParametersFragment::class.java.name)
        }
    }

    interface OnboardingWizardFactory {
        fun create(onboardingHealthViewModel: OnboardingHealthViewModel): OnboardingWizard
    }
}
