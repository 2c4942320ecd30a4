/*
 * Lets the user type a new password and hands each edit and the save request to
 * CreatePasswordViewModel as Action objects. The view model answers through its state, which
 * drives the e-mail label, the progress bar and the save button, and through one-off side effects:
 * an error, a failed check or the password-changed dialog. The view binding lives in _binding from
 * onViewCreated to onDestroyView, and render and showValidationFailed skip their work once the
 * view or the context is gone. The e-mail and the code reach the view model through the arguments
 * set in newInstance.
 */
package fitness.online.app.activity.byEmail.fragment.createPassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.onboarding.OnboardingActivity
import fitness.online.app.databinding.FragmentCreatePasswordBinding
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.extensions.withArgs
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Last step of restoring a forgotten password: the user sets a new password, which is saved with
 * the e-mail and the code of the previous steps; the user is then signed in. Opened from
 * [fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodeFragment].
 */
@AndroidEntryPoint
class CreatePasswordFragment : Hilt_CreatePasswordFragment() {

    @Inject
    lateinit var errorShower: ErrorShower

    val viewModel: CreatePasswordViewModel by viewModels()

    private var _binding: FragmentCreatePasswordBinding? = null

    /**
     * Only valid between onViewCreated and onDestroyView.
     */
    val binding: FragmentCreatePasswordBinding
        get() = requireBinding()

    /**
     * Throws IllegalStateException when called before onViewCreated or after onDestroyView,
     * instead of handing out a binding to a destroyed view.
     */
    fun requireBinding(): FragmentCreatePasswordBinding =
        checkNotNull(_binding) { "Binding is accessed outside the view lifecycle" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentCreatePasswordBinding.bind(view)
        _binding = binding

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        // Every edit is sent, clearing the field too; a null Editable becomes an empty string.
        binding.passwordField.doAfterTextChanged { text ->
            viewModel.dispatchAction(Action.PasswordChanged(text?.toString().orEmpty()))
        }
        // Done presses the save button; callOnClick returns true when a click listener ran, so the
        // action counts as handled and the keyboard's own Done handling is skipped.
        binding.passwordField.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE && binding.saveButton.callOnClick()
        }
        binding.saveButton.setOnClickListener {
            view.hideSoftKeyboard()
            // The field itself goes with the action so that the check can put its error message on
            // it.
            viewModel.dispatchAction(Action.ValidatePassword(binding.passwordField))
        }

        // Tied to the view lifecycle, so render and handleSideEffect run only while the view
        // exists and start again for a recreated view.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun render(state: ViewState) {
        val binding = _binding ?: return
        binding.emailText.text = state.userEmail
        binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // Disabled while loading, so a second save cannot start while one is running.
        binding.saveButton.isEnabled = !state.isLoading
    }

    private fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is ViewEffect.ShowError -> showError(errorShower, sideEffect.error)
            is ViewEffect.ShowValidationFailedDialog -> showValidationFailed(sideEffect)
            ViewEffect.ShowPasswordChangedDialog -> showPasswordChangedDialog()
        }
    }

    /**
     * Text fields show their own error; the rest is listed in one dialog.
     */
    private fun showValidationFailed(effect: ViewEffect.ShowValidationFailedDialog) {
        val context = context ?: return
        // Example: a failed check on an EditText sets its message on the field and yields null; a
        // failed check on any other view adds its message to the list, so when only text fields
        // failed no dialog opens.
        val otherMessages = effect.errors.mapNotNull { error ->
            val message = error.getCollatedErrorMessage(context)
            val errorView = error.view
            if (errorView is EditText) {
                errorView.error = message
                null
            } else {
                message
            }
        }
        if (otherMessages.isNotEmpty()) {
            AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(otherMessages.joinToString("\n"))
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    /**
     * The user is signed in by now: the dialog leads on to onboarding, which opens the main
     * screen at its end, and closes the login screens behind it.
     */
    private fun showPasswordChangedDialog() {
        // Not cancelable, so OK is the only way out of the dialog and onboarding always follows
        // it.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.done)
            .setMessage(R.string.your_password_was_changed)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val activity = requireActivity()
                activity.startActivity(Intent(activity, OnboardingActivity::class.java))
                activity.finishAffinity()
            }
            .show()
    }

    companion object {
        /**
         * The e-mail and the code come from the earlier restore steps and are stored under the
         * view model's own argument keys.
         */
        fun newInstance(email: String, code: String): CreatePasswordFragment =
            CreatePasswordFragment().withArgs(
                CreatePasswordViewModel.ARG_EMAIL to email,
                CreatePasswordViewModel.ARG_CODE to code,
            )
    }
}
