/*
 * Runs the client sign-up form: Saripaar checks six annotated form views of this fragment, and a
 * passing form becomes one Action.ClickSignup sent to RegisterByEmailUserViewModel. The view model
 * answers with state, which shows the progress bar and disables the sign-up button, and with side
 * effects for errors, hiding the keyboard and navigation. The annotated fields and _binding are
 * set in onViewCreated before the Validator is built and cleared in onDestroyView. A failed check
 * marks text fields inline and lists the rest, the gender and the terms, in one dialog.
 */
package fitness.online.app.activity.byEmail.fragment.user.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Checked
import com.mobsandgeeks.saripaar.annotation.Email
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import com.mobsandgeeks.saripaar.annotation.Password
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.openNextLoginFlowScreen
import fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragment
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.databinding.FragmentByEmailUserRegisterBinding
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.hyperlink.HyperLinksHelper
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Registration of a client by e-mail. The form is checked by Saripaar ([validator]) on the
 * sign-up click and whenever the gender is picked; only a valid form reaches the view model.
 * Opened from the login screen with the "after skip" flag in its arguments.
 */
@AndroidEntryPoint
class RegisterByEmailUserFragment : Hilt_RegisterByEmailUserFragment(), Validator.ValidationListener {

    @Inject
    lateinit var errorShower: ErrorShower

    private val viewModel: RegisterByEmailUserViewModel by viewModels()

    private var _binding: FragmentByEmailUserRegisterBinding? = null

    /**
     * Only valid between onViewCreated and onDestroyView.
     */
    val binding: FragmentByEmailUserRegisterBinding
        get() = checkNotNull(_binding) { "Binding is accessed outside the view lifecycle" }

    /**
     * Built anew in each onViewCreated; Saripaar reads the annotated fields of this fragment, not
     * the binding.
     */
    lateinit var validator: Validator

    // The form views, annotated for Saripaar; set from the binding while the view exists.
    @field:Email(sequence = 1, messageResId = R.string.error_invalid_email)
    @field:NotEmpty(sequence = 0, messageResId = R.string.error_field_required)
    private var emailInput: EditText? = null

    /**
     * Example with the minimum of 6 and any scheme: abcde fails as too short, abcdef passes; no
     * letters, digits or symbols are required.
     */
    @field:Password(min = PASSWORD_MIN_LENGTH, scheme = Password.Scheme.ANY, messageResId = R.string.error_password_too_short)
    private var passwordInput: EditText? = null

    /**
     * trim makes a name of only spaces count as empty.
     */
    @field:NotEmpty(messageResId = R.string.error_field_required, trim = true)
    private var nameInput: EditText? = null

    /**
     * Same rule as the name: only spaces count as empty.
     */
    @field:NotEmpty(messageResId = R.string.error_field_required, trim = true)
    private var surnameInput: EditText? = null

    /**
     * Passes only once a gender button is checked.
     */
    @field:Checked(messageResId = R.string.error_select_gender)
    private var genderRadioGroup: RadioGroup? = null

    /**
     * Passes only while the terms box is ticked.
     */
    @field:Checked(messageResId = R.string.error_accept_terms)
    private var termsCheckbox: CheckBox? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentByEmailUserRegisterBinding.bind(view)
        _binding = binding

        // Copies the form views into the annotated fields that Saripaar checks.
        with(binding.form) {
            this@RegisterByEmailUserFragment.emailInput = emailInput
            this@RegisterByEmailUserFragment.passwordInput = passwordInput
            this@RegisterByEmailUserFragment.nameInput = nameInput
            this@RegisterByEmailUserFragment.surnameInput = surnameInput
            this@RegisterByEmailUserFragment.genderRadioGroup = genderRadioGroup
            this@RegisterByEmailUserFragment.termsCheckbox = termsCheckbox
            // The links in the terms text open the documents in the app.
            HyperLinksHelper.enableHyperLinksAgreement(this@RegisterByEmailUserFragment, termsCheckbox)
            // Strips the underlines from the link text set up on the line before.
            termsCheckbox.text = HyperLinksHelper.removeUnderlines(termsCheckbox.text)
            // Picking a gender checks the whole form: errors show at once, and a form that is
            // already valid is submitted, since onValidationSucceeded sends the sign-up.
            genderRadioGroup.setOnCheckedChangeListener { _, _ ->
                validator.validate()
                view.hideSoftKeyboard()
            }
        }

        // Built after the fields are set, so it checks the current views.
        validator = Validator(this).also { it.setValidationListener(this) }

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.btnSignUp.setOnClickListener { validator.validate() }

        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
    }

    override fun onDestroyView() {
        emailInput = null
        passwordInput = null
        nameInput = null
        surnameInput = null
        genderRadioGroup = null
        termsCheckbox = null
        _binding = null
        super.onDestroyView()
    }

    override fun onValidationSucceeded() {
        // Nothing is sent once the view is gone.
        val form = _binding?.form ?: return
        // The sign-up click also validates while a request runs; the button is disabled then.
        if (!binding.btnSignUp.isEnabled) return
        // The e-mail, name and surname are trimmed, the password is not; the gender is male only
        // when the checked id is the male button's id.
        viewModel.dispatchAction(
            Action.ClickSignup(
                email = form.emailInput.text.toString().trim(),
                password = form.passwordInput.text.toString(),
                name = form.nameInput.text.toString().trim(),
                surname = form.surnameInput.text.toString().trim(),
                isGenderMale = form.genderRadioGroup.checkedRadioButtonId == form.radioMale.id,
            )
        )
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        val context = context ?: return
        // Text fields show their own error; the rest is listed in one dialog.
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
        // No dialog when only text fields failed.
        if (otherMessages.isNotEmpty()) {
            AlertDialog.Builder(context)
                .setTitle(R.string.error_registration)
                .setMessage(otherMessages.joinToString("\n"))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun render(state: ViewState) {
        val binding = _binding ?: return
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Disabled while loading, which onValidationSucceeded also uses as its busy check.
        binding.btnSignUp.isEnabled = !state.isLoading
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            ViewEffect.HideKeyboard -> view?.hideSoftKeyboard()
            is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
            // The view model decides which of the two closing navigations comes.
            Navigation.CloseScreenWithResult -> {
                // Opened after a guest chose to sign in: the guest flow goes on in the caller.
                val activity = requireActivity()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            Navigation.OpenMainScreen -> {
                // A new account goes through onboarding, which opens the main screen at its end.
                val activity = requireActivity()
                activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                activity.finish()
            }
            // The trimmed e-mail from the form prefills the restore screen; it is empty if the
            // view is gone.
            Navigation.OpenRestorePasswordScreen -> openNextLoginFlowScreen(
                RestorePasswordFragment.newInstance(_binding?.form?.emailInput?.text?.toString()?.trim().orEmpty())
            )
        }
    }

    companion object {
        /**
         * Shortest password the form accepts, used by the password rule above.
         */
        const val PASSWORD_MIN_LENGTH = 6
    }
}
