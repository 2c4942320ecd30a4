/*
 * Runs the e-mail sign-in form: Saripaar checks the annotated emailInput and passwordInput fields
 * on the login click, and only a passing form goes to LoginByEmailUserFragmentPresenter, which
 * calls back to show progress, errors or success. The presenter also has this view wire its text,
 * focus and enable listeners, which happens during super.onViewCreated. progressEntry doubles as
 * the busy flag of the login button: while it is set, updateLoginEnabled keeps the button off. The
 * isOpenedAfterSkip argument decides whether success returns a result to the caller or starts
 * onboarding, and it is handed on to registration.
 */
package fitness.online.app.activity.byEmail.fragment.user.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Email
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.openNextLoginFlowScreen
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragment
import fitness.online.app.activity.byEmail.fragment.user.register.RegisterByEmailUserFragment
import fitness.online.app.activity.login.AuthInteractor
import fitness.online.app.activity.login.fragment.LoginViewModel
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.databinding.FragmentByEmailUserLoginBinding
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.extensions.args
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.password.setPasswordEndIconTint
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar
import javax.inject.Inject

/**
 * Sign-in of a client by e-mail and password. The form is checked here with Saripaar;
 * [LoginByEmailUserFragmentPresenter] runs the request. From here the user can also go on to
 * registration or to restoring the password. Opened from the login screen with the "after skip"
 * flag in its arguments.
 */
@AndroidEntryPoint
class LoginByEmailUserFragment :
    Hilt_LoginByEmailUserFragment<FragmentByEmailUserLoginBinding, LoginByEmailUserFragmentPresenter>(),
    LoginByEmailUserFragmentContract.View,
    Validator.ValidationListener {

    @Inject
    lateinit var authInteractor: AuthInteractor

    /**
     * Defaults to false when the argument is missing.
     */
    private val isOpenedAfterSkip: Boolean by args(LoginViewModel.ARG_LOGIN_OPENED_AFTER_SKIP, false)

    private var stackProgressBar: StackProgressBar? = null

    /**
     * Non-null while the sign-in progress is shown.
     */
    private var progressEntry: ProgressBarEntry? = null

    private lateinit var validator: Validator

    // The form views, annotated for Saripaar; set from the binding while the view exists.
    @field:Email(sequence = 1, messageResId = R.string.error_invalid_email)
    @field:NotEmpty(sequence = 0, messageResId = R.string.error_field_required, trim = true)
    private var emailInput: EditText? = null

    /**
     * No trim here: a password of only spaces passes and is sent unchanged.
     */
    @field:NotEmpty(messageResId = R.string.error_field_required)
    private var passwordInput: EditText? = null

    override val title: String?
        get() = context?.getString(R.string.login_by_email)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The after-skip flag becomes the presenter's merge flag.
        presenter = LoginByEmailUserFragmentPresenter(authInteractor, isOpenedAfterSkip)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentByEmailUserLoginBinding =
        FragmentByEmailUserLoginBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ready before the presenter attaches in super, which sets up the form listeners.
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        emailInput = binding.emailInput
        passwordInput = binding.passwordInput
        validator = Validator(this).also { it.setValidationListener(this) }
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.loginButton.setOnClickListener {
            // Ignored while a request runs; the presenter also drops a second sign-in.
            if (!presenter.isInProgress()) validator.validate()
        }
        binding.passwordInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.loginButton.performClick()
            // false lets the keyboard's own Done handling run after the click.
            false
        }
        binding.btnRestorePassword.setOnClickListener { presenter.restorePasswordClicked() }
        binding.btnSignUp.setOnClickListener { presenter.signUpClicked() }
    }

    override fun onDestroyView() {
        emailInput = null
        passwordInput = null
        // Cleared with the view, so a recreated view does not keep its button off for an entry of
        // the old view.
        progressEntry = null
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun onValidationSucceeded() {
        view?.hideSoftKeyboard()
        presenter.loginValidationSuccess(
            email = binding.emailInput.text.toString().trim(),
            password = binding.passwordInput.text.toString(),
        )
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        val context = context ?: return
        // Text fields show their own error; the rest goes to the presenter's dialog.
        val otherMessages = errors.mapNotNull { error ->
            val message = error.getCollatedErrorMessage(context)
            val errorView = error.view
            if (errorView is EditText) {
                errorView.error = message
                null
            } else {
                message
            }
        }
        // Called even with an empty list; the presenter then shows nothing.
        presenter.loginValidationFailed(otherMessages)
    }

    override fun setOnEditTextChanges() {
        binding.emailInput.doAfterTextChanged { updateLoginEnabled() }
        binding.passwordInput.doAfterTextChanged { text ->
            binding.registerPasswordTil.setPasswordEndIconTint(text?.toString().orEmpty())
            updateLoginEnabled()
        }
        // Applied once right away, since text already in the field has caused no edit yet.
        binding.registerPasswordTil.setPasswordEndIconTint(binding.passwordInput.text?.toString().orEmpty())
    }

    /**
     * A malformed e-mail is marked when the user leaves the field, not on every key.
     */
    override fun initializeErrorsObservable() {
        binding.emailInput.setOnFocusChangeListener { _, hasFocus ->
            val email = binding.emailInput.text?.toString()?.trim().orEmpty()
            binding.emailInput.error =
                if (!hasFocus && email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    getString(R.string.error_invalid_email)
                } else {
                    null
                }
        }
    }

    override fun initializeEnableObservable() {
        updateLoginEnabled()
    }

    private fun updateLoginEnabled() {
        // Example: an e-mail of only spaces keeps the button off because blank is tested; a
        // password of one space counts as filled because only emptiness is tested.
        binding.loginButton.isEnabled = progressEntry == null &&
            !binding.emailInput.text.isNullOrBlank() &&
            !binding.passwordInput.text.isNullOrEmpty()
    }

    override fun showDialog(title: String, message: String) {
        DialogHelper.showDialog(requireActivity(), title, message)
    }

    override fun showProgress() {
        // At most one entry; the button goes off at once rather than through updateLoginEnabled.
        if (progressEntry == null) progressEntry = showProgressBar(true)
        binding.loginButton.isEnabled = false
    }

    override fun hideProgress() {
        // Re-enables the button only if both fields are still filled.
        progressEntry?.let { hideProgressBar(it) }
        progressEntry = null
        updateLoginEnabled()
    }

    /**
     * After a guest chose to sign in the result goes back to the caller; otherwise the user goes
     * through onboarding, which opens the main screen at its end.
     */
    override fun showLoginSuccess() {
        val activity = requireActivity()
        if (isOpenedAfterSkip) {
            // The caller receives RESULT_OK; in both branches this activity then finishes.
            activity.setResult(Activity.RESULT_OK)
        } else {
            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        }
        activity.finish()
    }

    override fun startRestorePasswordFlow() {
        openNextLoginFlowScreen(
            RestorePasswordFragment.newInstance(binding.emailInput.text?.toString()?.trim().orEmpty())
        )
    }

    override fun startSignUpFlow() {
        openNextLoginFlowScreen(
            RegisterByEmailUserFragment().withArgs(
                LoginViewModel.ARG_LOGIN_OPENED_AFTER_SKIP to isOpenedAfterSkip
            )
        )
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }
}
