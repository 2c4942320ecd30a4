package fitness.online.app.activity.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import fitness.online.app.activity.onboarding.health.OnboardingHealthFragment
import fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel
import fitness.online.app.util.extensions.instantiate
import fitness.online.app.util.storage.ClearOnLogoutStorage
import fitness.online.app.util.storage.booleanPref
import kotlin.reflect.KClass

class OnboardingWizard(
    private val clearOnLogoutStorage: ClearOnLogoutStorage,
    onboardingHealthViewModel: OnboardingHealthViewModel,
) {
    /**
     * Steps are tried in array order. The first one that is not skipped is shown.
     */
    private val steps = arrayOf(
        Step(OnboardingHealthFragment::class, onboardingHealthViewModel::shouldSkipHealthScreen),
    )

    /**
     * Holds the step most recently returned by next(). It is left unchanged when no step remains.
     */
    internal var lastStep: Step<*>? = null

    fun next(childFragmentManager: FragmentManager): Fragment? {
        // First step that is neither skipped by its condition nor marked as skipped in storage
        val nextStep = steps.firstOrNull { step ->
            val skipped: Boolean = clearOnLogoutStorage.getValueOrDefault(booleanPref(step.fragmentClass.java.name), false)
            !step.shouldBeSkipped() && !skipped
        }
        return nextStep?.let {
            lastStep = it
            childFragmentManager.fragmentFactory.instantiate(it.fragmentClass)
        }
    }

    fun <T : Fragment> skip(fragmentClass: KClass<T>) {
        val name = fragmentClass.java.name
        clearOnLogoutStorage.setValue(booleanPref(name), true)
    }

    inner class Step<T : Fragment>(val fragmentClass: KClass<T>, val shouldBeSkipped: () -> Boolean)

    interface OnboardingWizardFactory {
        fun create(onboardingHealthViewModel: OnboardingHealthViewModel): OnboardingWizard
    }
}
