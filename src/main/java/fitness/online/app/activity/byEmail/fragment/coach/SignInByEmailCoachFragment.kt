/*
 * Screen for registering a trainer, which keeps Saripaar-annotated fields pointing at the
 * binding's views while the view exists. The register button validates the whole fragment, and on
 * success it passes the trimmed form values to the presenter. A social button validates only
 * CodeForm's code field, gets a profile from the social facade, and passes it to the presenter
 * with the code. The presenter answers through the View methods: progress, error dialogs, the code
 * field error and the final navigation. The "after skip" argument is passed to the presenter as
 * its guest-merge flag, and it also selects the success path.
 */
package fitness.online.app.activity.byEmail.fragment.coach

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Checked
import com.mobsandgeeks.saripaar.annotation.Email
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Password
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.login.AuthInteractor
import fitness.online.app.activity.login.fragment.LoginViewModel
import fitness.online.app.activity.login.social_facades.SocialAuthFacade
import fitness.online.app.activity.login.social_facades.SocialProfileSource
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.databinding.FragmentSignInByEmailCoachBinding
import fitness.online.app.util.extensions.args
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.hyperlink.HyperLinksHelper
import fitness.online.app.util.scheduler.ProgressTransformer
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Registration of a trainer: an invite code plus either the e-mail form or a social network.
 * The form is checked here with Saripaar; [ByEmailCoachFragmentPresenter] runs the request.
 * Opened from the login screen with the "after skip" flag in its arguments.
 */
@AndroidEntryPoint
class SignInByEmailCoachFragment : Hilt_SignInByEmailCoachFragment(), ByEmailCoachFragmentContract.View {

    /**
     * Injected in onAttach by the Hilt base, so it is set before onCreate builds the presenter
     * with it.
     */
    @Inject
    lateinit var authInteractor: AuthInteractor

    @Inject
    lateinit var socialAuthFacade: SocialAuthFacade

    /**
     * Defaults to false when the argument is missing, in which case success opens onboarding and
     * no guest merge is requested.
     */
    private val isOpenedAfterSkip: Boolean by args(LoginViewModel.ARG_LOGIN_OPENED_AFTER_SKIP, false)

    /**
     * Exists only between onViewCreated and onDestroyView; showProgressBar throws outside that
     * range.
     */
    private var stackProgressBar: StackProgressBar? = null

    /**
     * The entry of the progress bar currently shown, or null; it keeps showProgress from stacking
     * a second bar.
     */
    private var progressEntry: ProgressBarEntry? = null

    /** Checks the whole form before an e-mail registration. */
    private lateinit var registerValidator: Validator

    /** Checks only the invite code before a social registration. */
    private lateinit var codeValidator: Validator

    /**
     * A separate validation target that holds only the annotated code field, so codeValidator
     * checks one rule and ignores the rest of the form.
     */
    private val codeForm = CodeForm()

    // The form views, annotated for Saripaar; set from the binding while the view exists.
    @field:NotEmpty(messageResId = R.string.error_field_required, trim = true)
    private var codeInput: EditText? = null

    /**
     * NotEmpty has sequence 0 and Email has sequence 1, which orders the two rules on this field.
     */
    @field:Email(sequence = 1, messageResId = R.string.error_invalid_email)
    @field:NotEmpty(sequence = 0, messageResId = R.string.error_field_required)
    private var emailInput: EditText? = null

    /**
     * Any characters are accepted, but fewer than six fail; for example "abc12" gets the too-short
     * message.
     */
    @field:Password(min = PASSWORD_MIN_LENGTH, scheme = Password.Scheme.ANY, messageResId = R.string.error_password_too_short)
    private var passwordInput: EditText? = null

    @field:NotEmpty(messageResId = R.string.error_field_required, trim = true)
    private var nameInput: EditText? = null

    @field:NotEmpty(messageResId = R.string.error_field_required, trim = true)
    private var surnameInput: EditText? = null

    /**
     * Validation fails until one of the group's radio buttons is checked.
     */
    @field:Checked(messageResId = R.string.error_select_gender)
    private var genderRadioGroup: RadioGroup? = null

    /**
     * Registration can't proceed until the terms box is ticked.
     */
    @field:Checked(messageResId = R.string.error_accept_terms)
    private var termsCheckbox: CheckBox? = null

    /**
     * The code field alone, for the social path.
     */
    private class CodeForm {
        @field:NotEmpty(messageResId = R.string.error_field_required, trim = true)
        var codeInput: EditText? = null
    }

    /**
     * Null while the fragment has no context.
     */
    override val title: String?
        get() = context?.getString(R.string.coach_registration_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built here rather than at construction, because authInteractor is injected only during
        // onAttach.
        presenter = ByEmailCoachFragmentPresenter(authInteractor, isOpenedAfterSkip)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSignInByEmailCoachBinding =
        FragmentSignInByEmailCoachBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ready before the presenter attaches in super, which may run its pending view actions.
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        super.onViewCreated(view, savedInstanceState)

        // The annotated fields are pointed at the bound views so Saripaar can read them;
        // onDestroyView clears them again.
        with(binding.content) {
            this@SignInByEmailCoachFragment.codeInput = codeInput
            this@SignInByEmailCoachFragment.emailInput = emailInput
            this@SignInByEmailCoachFragment.passwordInput = passwordInput
            this@SignInByEmailCoachFragment.nameInput = nameInput
            this@SignInByEmailCoachFragment.surnameInput = surnameInput
            this@SignInByEmailCoachFragment.genderRadioGroup = genderRadioGroup
            this@SignInByEmailCoachFragment.termsCheckbox = termsCheckbox
            // The links in the terms text open the documents in the app.
            HyperLinksHelper.enableHyperLinksAgreement(this@SignInByEmailCoachFragment, termsCheckbox)
            // The checkbox text keeps its links, and underlines are removed from the text.
            termsCheckbox.text = HyperLinksHelper.removeUnderlines(termsCheckbox.text)
            // CodeForm shares the same EditText, so an error from either validator shows on one
            // field.
            codeForm.codeInput = codeInput
        }

        // This validator checks every annotated field of this fragment, from the code through the
        // terms box; any failure goes through markErrors, and only the non-text messages reach the
        // presenter.
        registerValidator = Validator(this).also {
            it.setValidationListener(object : Validator.ValidationListener {
                override fun onValidationSucceeded() = onRegisterDataValidated()

                override fun onValidationFailed(errors: MutableList<ValidationError>) {
                    presenter.registerValidationFail(errors, markErrors(errors))
                }
            })
        }
        // No listener is set here; signInBySocial installs a new one for each click, carrying the
        // chosen network.
        codeValidator = Validator(codeForm)

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnRegister.setOnClickListener {
            // Clicks made while the presenter's request is running are ignored, so no second
            // validation or request starts.
            if (!presenter.isInProgress()) registerValidator.validate()
        }
        binding.facebook.setOnClickListener { signInBySocial(SocialProfileSource.FACEBOOK) }
        binding.vkontakte.setOnClickListener { signInBySocial(SocialProfileSource.VKONTAKTE) }
    }

    override fun onDestroyView() {
        // The view references are dropped with the view; progress calls made after this point find
        // no bar.
        codeInput = null
        emailInput = null
        passwordInput = null
        nameInput = null
        surnameInput = null
        genderRadioGroup = null
        termsCheckbox = null
        codeForm.codeInput = null
        progressEntry = null
        stackProgressBar = null
        super.onDestroyView()
    }

    /**
     * Called once the whole form is valid.
     */
    fun onRegisterDataValidated() {
        // The values are read from the binding, which holds the same views as the annotated
        // fields.
        val form = binding.content
        view?.hideSoftKeyboard()
        // The e-mail, name, surname and code are trimmed, while the password is sent as typed;
        // isMen is true only when the male radio button is checked, and any other checked button
        // gives female.
        presenter.registerValidationSuccess(
            email = form.emailInput.text.toString().trim(),
            password = form.passwordInput.text.toString(),
            name = form.nameInput.text.toString().trim(),
            surname = form.surnameInput.text.toString().trim(),
            isMen = form.genderRadioGroup.checkedRadioButtonId == form.radioMale.id,
            code = form.codeInput.text.toString().trim(),
        )
    }

    /**
     * The invite code is checked first; the social network is asked for the profile only with a
     * code entered.
     */
    private fun signInBySocial(source: SocialProfileSource) {
        // While a request runs, neither the code check nor the social sign-in starts.
        if (presenter.isInProgress()) return
        codeValidator.setValidationListener(object : Validator.ValidationListener {
            override fun onValidationSucceeded() {
                // The code is captured before social sign-in, so edits made during it are not
                // sent.
                val code = binding.content.codeInput.text.toString().trim()
                // The view lifecycle scope cancels the call when the view is destroyed, so the
                // presenter isn't called afterwards.
                viewLifecycleOwner.lifecycleScope.launch {
                    socialAuthFacade.authAndGetSocialProfile(this@SignInByEmailCoachFragment, source)
                        .onSuccess { profile -> presenter.socialSignedIn(profile, code, source) }
                        .onFailure { error -> showError(error) }
                }
            }

            override fun onValidationFailed(errors: MutableList<ValidationError>) {
                markErrors(errors)
                // The presenter answers with showCodeError, which replaces the field's validation
                // message with the coach-code error.
                presenter.codeValidationFailed(errors)
            }
        })
        codeValidator.validate()
    }

    /**
     * Text fields show their own error; the messages of the other views are returned.
     */
    private fun markErrors(errors: List<ValidationError>): List<String> {
        // Without a context no message can be resolved, so nothing is marked and an empty list is
        // returned.
        val context = context ?: return emptyList()
        // For example, with an empty e-mail and the terms box unticked, the e-mail field shows its
        // error and the returned list holds only the terms message.
        return errors.mapNotNull { error ->
            val message = error.getCollatedErrorMessage(context)
            val errorView = error.view
            if (errorView is EditText) {
                errorView.error = message
                null
            } else {
                message
            }
        }
    }

    override fun showRegisterError() {
        showMessageDialog(R.string.error_registration, R.string.coach_registration_check_fields)
    }

    override fun showSocialError() {
        showMessageDialog(R.string.error_registration, R.string.error_social_auth)
    }

    override fun showCodeSent() {
        Toast.makeText(requireContext(), R.string.coach_code_sent, Toast.LENGTH_LONG).show()
    }

    override fun showCodeError() {
        // The text set here replaces any Saripaar message already shown on the code field.
        binding.content.codeInput.error = getString(R.string.error_coach_code)
    }

    /**
     * After a guest chose to sign in the result goes back to the caller; otherwise the new trainer
     * goes through onboarding, which opens the main screen at its end.
     */
    override fun showRegisterSuccess() {
        val activity = requireActivity()
        if (isOpenedAfterSkip) {
            activity.setResult(Activity.RESULT_OK)
        } else {
            activity.startActivity(Intent(activity, OnboardingActivity::class.java))
        }
        // The activity finishes on both paths, so back does not return to this registration
        // screen.
        activity.finish()
    }

    override fun showProgress() {
        // A second call while progress is shown reuses the current entry.
        if (progressEntry == null) progressEntry = showProgressBar(true)
        // The register button stays disabled until hideProgress.
        binding.btnRegister.isEnabled = false
    }

    override fun hideProgress() {
        progressEntry?.let { hideProgressBar(it) }
        // Cleared even when the bar is already gone, so the next showProgress shows a new bar.
        progressEntry = null
        binding.btnRegister.isEnabled = true
    }

    /**
     * The presenter drives the progress through [showProgress] and [hideProgress]; no transformer
     * is bound to it.
     */
    override val progress: ProgressTransformer.Progress?
        get() = null

    /**
     * Throws IllegalStateException when the view is gone instead of showing progress on a detached
     * bar.
     */
    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    private fun showMessageDialog(title: Int, message: Int) {
        // The OK button has no listener and only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    companion object {
        const val PASSWORD_MIN_LENGTH = 6
    }
}
