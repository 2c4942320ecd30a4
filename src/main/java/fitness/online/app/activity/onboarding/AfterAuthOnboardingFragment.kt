/*
 * Hosts the after-login onboarding steps in a child container and drives them through its view
 * model: it sends Action values and reacts to the side effects the view model emits. On first view
 * creation it asks for the next step. A ShowRootStep effect replaces the container without adding
 * to the back stack, while steps calling showNextFragment push onto it. When OpenMainActivity
 * arrives it launches the main activity, passing the arguments on if an FmsAction was supplied,
 * then sends FinishWizard and finishes the host activity.
 */
package fitness.online.app.activity.onboarding

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import fitness.online.app.R
import fitness.online.app.activity.login.setupLoginSystemBars
import fitness.online.app.fcm.FmsAction
import fitness.online.app.util.IntentHelper
import fitness.online.app.util.extensions.instantiate
import fitness.online.app.util.extensions.isApi33OrLater
import fitness.online.app.util.extensions.setBackPressedHandler
import fitness.online.app.util.extensions.withArgs
import org.orbitmvi.orbit.viewmodel.observe
import timber.log.Timber

class AfterAuthOnboardingFragment : Hilt_AfterAuthOnboardingFragment(), OnboardingCallback {

    private val viewModel: AfterAuthOnboardingViewModel by viewModels()

    companion object {

        private const val ACTION_ARG = "action"

        // The optional FmsAction is kept under ACTION_ARG so the OpenMainActivity branch can pass
        // it on to the main activity.
        fun newInstance(fmsAction: FmsAction?): AfterAuthOnboardingFragment = AfterAuthOnboardingFragment().withArgs(
            ACTION_ARG to fmsAction
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setBackPressedHandler(viewModel::closeScreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so effects are only handled while this view exists.
        viewModel.observe(viewLifecycleOwner, sideEffect = ::handleSideEffect)
        // After recreation the child fragment manager restores the current step, so a step is only
        // requested when the container is empty; otherwise the step would be replaced.
        if (childFragmentManager.findFragmentById(R.id.container) == null) viewModel.dispatchAction(Action.RequestNextStep)
        activity.setupLoginSystemBars()
    }

    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is ViewEffect.ShowRootStep -> {
                val step = effect.step
                if (isAdded) {
                    // Committing after state is saved would throw, so the step is dropped and
                    // logged instead.
                    if (childFragmentManager.isStateSaved) {
                        Timber.w("Skip showing onboarding step because state is already saved: $step")
                    } else {
                        childFragmentManager.commit {
                            val fragment =
                                childFragmentManager.fragmentFactory.instantiate(step.fragmentClass)
                            // No addToBackStack here, so the root step cannot be popped; the tag
                            // matches the scheme used by showNextFragment.
                            replace(R.id.container, fragment, fragment::class.java.simpleName)
                        }
                    }

                }
            }
            Navigation.OpenMainActivity -> {
                val args = arguments
                val action =
                    if (args != null && args.containsKey(ACTION_ARG)) {
                        // The typed getSerializable overload needs API 33; older versions use the
                        // untyped call with a safe cast, which yields null for a wrong type.
                        if (isApi33OrLater()) args.getSerializable(
                            ACTION_ARG, FmsAction::class.java
                        ) else (args.getSerializable(ACTION_ARG) as? FmsAction)
                    } else null
                // The whole argument bundle is forwarded only when it holds a readable FmsAction.
                if (arguments != null && action != null) {
                    IntentHelper.openMainActivity(
                        requireActivity(),
                        args!!
                    )
                } else {
                    IntentHelper.openMainActivity(requireActivity())
                }
                // FinishWizard is sent before the host activity is finished.
                viewModel.dispatchAction(Action.FinishWizard)
                activity?.finish()
            }
        }
    }

    override fun showNextFragment(fragment: Fragment) {
        childFragmentManager.commit {
            val newStateName = fragment::class.java.simpleName
            setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)
            replace(R.id.container, fragment, newStateName)
            // Back navigation pops to the previous step; the reverse animations play on pop.
            addToBackStack(newStateName)
        }
    }

    /**
     * Steps report a skip here; a null step is forwarded unchanged.
     */
    override fun skip(stepToSkip: OnboardingWizard.Step?) = viewModel.dispatchAction(
        Action.SkipAndRequestNextStep(stepToSkip)
    )

}
