/*
 * Drives the login screen from LoginViewModel. Each button dispatches an Action; render draws the
 * view model's state and handleSideEffect carries out its effects, both observed for the view's
 * lifetime. Social sign-in runs in the view's lifecycle scope through the injected
 * SocialAuthFacade, and the profile it returns is dispatched back as another action. Each further
 * login screen replaces this one in the parent fragment manager under a back stack entry.
 */
package fitness.online.app.activity.login.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.coach.SignInByEmailCoachFragment
import fitness.online.app.activity.byEmail.fragment.user.login.LoginByEmailUserFragment
import fitness.online.app.activity.login.applyEdgeToEdgeInsets
import fitness.online.app.activity.login.setupLoginSystemBars
import fitness.online.app.activity.login.social_facades.SocialAuthFacade
import fitness.online.app.activity.login.social_facades.SocialProfileSource
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.databinding.FragmentLoginBinding
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The login screen: social sign-in, the e-mail and trainer flows, and, on first start, signing in
 * as a guest. It is opened by the launcher, or again after a guest chose to sign in
 * ([LoginViewModel.ARG_LOGIN_OPENED_AFTER_SKIP]).
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Injected by the Hilt base on attach, so it is set before onViewCreated. It is used only to
     * show ShowError effects.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    @Inject
    lateinit var socialAuthFacade: SocialAuthFacade

    /**
     * Created through the default factory that Hilt_LoginFragment overrides, and scoped to this
     * fragment instance.
     */
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Held only between onViewCreated and onDestroyView, so the views are not kept after the view
     * is destroyed. render returns early while it is null.
     */
    private var binding: FragmentLoginBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLoginSystemBars(activity)
        val binding = FragmentLoginBinding.bind(view)
        this.binding = binding
        view.applyEdgeToEdgeInsets()

        binding.btnClose.setOnClickListener { viewModel.dispatchAction(Action.CloseClicked) }
        // This runs on every view creation, including when the view is rebuilt after returning
        // from a screen opened by openNext, so the deep link is checked again each time.
        viewModel.dispatchAction(Action.CheckDeepLink)
        binding.btnSkip.setOnClickListener { viewModel.dispatchAction(Action.SkipClicked) }
        binding.btnByEmail.setOnClickListener { viewModel.dispatchAction(Action.ByEmailClicked) }
        binding.btnByTrainer.setOnClickListener { viewModel.dispatchAction(Action.ByTrainerClicked) }
        binding.btnFacebook.setOnClickListener {
            viewModel.dispatchAction(Action.AuthorizeBySocialStarted(SocialProfileSource.FACEBOOK))
        }
        binding.btnVk.setOnClickListener {
            viewModel.dispatchAction(Action.AuthorizeBySocialStarted(SocialProfileSource.VKONTAKTE))
        }

        // Bound to viewLifecycleOwner, so rendering and effects stop with the view and never reach
        // a cleared binding.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(state: ViewState) {
        val binding = binding ?: return
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        binding.btnClose.visibility = if (state.isCloseVisible) View.VISIBLE else View.GONE
        binding.btnSkip.visibility = if (state.isSkipVisible) View.VISIBLE else View.GONE
        // The VK button is hidden, not only disabled, when the state says VK login is unavailable.
        binding.btnVk.visibility = if (state.isVkLoginAvailable) View.VISIBLE else View.GONE
        // No second sign-in can be started while one is running.
        listOf(binding.btnSkip, binding.btnByEmail, binding.btnByTrainer, binding.btnFacebook, binding.btnVk)
            .forEach { it.isEnabled = !state.isLoading }
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        // Effects that no branch matches, ShowLoginFragment and ShowMigrationError among them,
        // fall to else and do nothing on this screen.
        when (sideEffect) {
            Navigation.Close -> requireActivity().finish()
            Navigation.OpenOnboarding -> {
                val activity = requireActivity()
                // Onboarding is started before this activity finishes, so back from onboarding
                // does not return to login.
                activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                activity.finish()
            }
            is Navigation.LoginByEmailClicked -> openNext(
                LoginByEmailUserFragment().withArgs(
                    LoginViewModel.ARG_LOGIN_OPENED_AFTER_SKIP to sideEffect.isByEmail
                )
            )
            is Navigation.LoginAsTrainerClicked -> openNext(
                SignInByEmailCoachFragment().withArgs(
                    LoginViewModel.ARG_LOGIN_OPENED_AFTER_SKIP to sideEffect.isTrainer
                )
            )
            is ViewEffect.AuthorizeBySocial -> viewLifecycleOwner.lifecycleScope.launch {
                // The result, a failure included, goes back to the view model, which clears the
                // loading state it set when the sign-in started.
                val profile = socialAuthFacade.authAndGetSocialProfile(this@LoginFragment, sideEffect.source)
                // The coroutine belongs to the view's lifecycle scope. If the view is destroyed
                // while the SDK flow is open, it is cancelled and no result is dispatched.
                viewModel.dispatchAction(Action.AuthorizedBySocial(profile))
            }
            ViewEffect.ShowReferralDeeplinkDialog -> showReferralDeeplinkDialog()
            is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
            else -> Unit
        }
    }

    /**
     * The next login-flow screen replaces this one in the host's container; back returns here.
     */
    private fun openNext(fragment: Fragment) {
        parentFragmentManager.commit {
            setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out, R.anim.fade_in, R.anim.exit_to_right)
            // id is this fragment's own container id, so the next screen takes its place. Its
            // class simple name serves as both the tag and the back stack entry name.
            replace(id, fragment, fragment::class.java.simpleName)
            addToBackStack(fragment::class.java.simpleName)
        }
    }

    /**
     * A course shared by a referral link is added after sign-in; declining drops the link.
     */
    private fun showReferralDeeplinkDialog() {
        // OK only closes the dialog, which leaves the pending deep link in place; only Cancel
        // dispatches its removal.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.login_referral_dialog_title)
            .setMessage(R.string.login_referral_dialog_message)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                viewModel.dispatchAction(Action.RemovePendingDeepLink)
            }
            .show()
    }

    companion object {
        /**
         * The flag travels in the arguments under ARG_LOGIN_OPENED_AFTER_SKIP, where
         * LoginViewModel reads it.
         */
        fun newInstance(isFlowOpenedAfterSkip: Boolean): LoginFragment = LoginFragment().withArgs(
            LoginViewModel.ARG_LOGIN_OPENED_AFTER_SKIP to isFlowOpenedAfterSkip
        )
    }
}
