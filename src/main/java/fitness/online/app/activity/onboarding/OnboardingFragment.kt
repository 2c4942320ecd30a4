package fitness.online.app.activity.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.onboarding.health.OnboardingHealthViewModel
import fitness.online.app.fcm.FmsAction
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.NavigateUpHandler
import fitness.online.app.util.extensions.isTiramisu
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingFragment :
    Hilt_OnboardingFragment(),
    OnboardingCallback,
    NavigateUpHandler {
    @Inject
    lateinit var onboardingWizardFactory: OnboardingWizard.OnboardingWizardFactory
    private val healthViewModel: OnboardingHealthViewModel by viewModels()

    /**
     * Lazy because the injected factory and the view model are not usable until the fragment is
     * attached and injected.
     */
    private val wizard: OnboardingWizard by lazy { onboardingWizardFactory.create(healthViewModel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleNavigateUp()
                }
            },
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager restores the current step, so a new first step is
        // shown only into an empty container.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            showNextStep()
        }
    }

    private fun showNextStep() {
        // Steps shown here are not added to the back stack, so back from them finishes onboarding.
        // A null result means no step is left.
        wizard.next(childFragmentManager)?.also { nextFragment ->
            childFragmentManager.beginTransaction().apply {
                replace(R.id.container, nextFragment, nextFragment::class.java.simpleName)
            }.commit()
        } ?: finishOnboarding()
    }

    private fun finishOnboarding() {
        val activity = requireActivity()
        val intent = requireActivity().intent
        val action: FmsAction? =
            if (isTiramisu()) {
                intent.getSerializableExtra("action", FmsAction::class.java)
            } else {
                intent.getSerializableExtra("action") as? FmsAction
            }
        // Extras are forwarded only when an FmsAction is present. A non-null extra means
        // intent.extras is non-null.
        if (action != null) {
            val extras = intent.extras!!
            IntentHelper.openMainActivity(activity, extras)
        } else IntentHelper.openMainActivity(activity)
        activity.finish()
    }

    override fun showNextFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().apply {
            val tag = fragment::class.java.simpleName
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.exit_to_right,
            )
            replace(R.id.container, fragment, tag)
            // Steps opened through the callback are stacked, so back returns to the previous
            // screen instead of leaving.
            addToBackStack(tag)
        }.commit()
    }

    override fun skipStep() {
        val wizardLastStep = wizard.lastStep
        if (wizardLastStep != null) {
            wizard.skip(wizardLastStep.fragmentClass)
        } else {
            Timber.w("nothing to skip! LastStep == null")
        }
        // The skip flag is already stored, so next() moves past that step. With no last step, the
        // same step may be shown again.
        showNextStep()
    }

    override fun handleNavigateUp() {
        when {
            childFragmentManager.backStackEntryCount > 0 -> childFragmentManager.popBackStack()
            else -> finishOnboarding()
        }
    }
}
