/*
 * Screen where the user enters the password-reset code, which is checked locally for non-empty
 * text and then sent to the presenter for the server check. The confirm button and the keyboard's
 * Done action both go through one validation, guarded by the presenter's in-progress flag. Field
 * errors are shown on the field, and the remaining messages go to the presenter, which shows them
 * in a dialog. On success the presenter calls openCreatePasswordFragment, which pushes the next
 * step onto the back stack.
 */
package fitness.online.app.activity.byEmail.fragment.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.createPassword.CreatePasswordFragment
import fitness.online.app.activity.byEmail.fragment.openNextLoginFlowScreen
import fitness.online.app.databinding.FragmentCodeBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * Second step of restoring a forgotten password: the user enters the code sent to the e-mail.
 * Opened from [fitness.online.app.activity.byEmail.fragment.restorePassword.RestorePasswordFragment]
 * with that e-mail.
 */
class RestorePasswordEmailCodeFragment :
    BaseFragment<FragmentCodeBinding, RestorePasswordEmailCodePresenter>(),
    CodeFragmentContract.View,
    Validator.ValidationListener {

    private var stackProgressBar: StackProgressBar? = null

    /**
     * Validates this fragment's annotated codeInput, and the fragment is its own listener.
     */
    private lateinit var validator: Validator

    /**
     * Set from the binding in onViewCreated; with trim on, input made only of spaces fails as
     * empty.
     */
    @field:NotEmpty(messageResId = R.string.error_field_required, trim = true)
    private var codeInput: EditText? = null

    override val title: String?
        get() = context?.getString(R.string.restore_password_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing e-mail argument becomes an empty string.
        presenter = RestorePasswordEmailCodePresenter(
            email = requireArguments().getString(ARG_EMAIL).orEmpty(),
            usersRxApi = App.singletonEntryPoint.usersRxApi(),
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentCodeBinding =
        FragmentCodeBinding.inflate(inflater, container, false)

    /**
     * The progress bar, field and validator are assigned before super.onViewCreated runs, so they
     * exist while it does.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        codeInput = binding.codeInput
        validator = Validator(this).also { it.setValidationListener(this) }
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.confirmButton.setOnClickListener {
            // A confirm made during a running check is ignored.
            if (!presenter.isInProgress()) validator.validate()
        }
        binding.codeInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.confirmButton.performClick()
            false
        }
        binding.btnResetCode.setOnClickListener { presenter.resetCodeClicked() }
    }

    override fun onDestroyView() {
        // Cleared with the view; showProgressBar throws after this point.
        codeInput = null
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun onValidationSucceeded() {
        view?.hideSoftKeyboard()
        // The code is trimmed, so " 1234 " is sent as "1234".
        presenter.codeValidationSuccess(binding.codeInput.text.toString().trim())
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        // With no context, nothing is marked and the presenter is not called.
        val context = context ?: return
        // Only non-text views contribute messages; an empty code just marks the field and passes
        // an empty list.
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
        presenter.codeValidationFailed(otherMessages)
    }

    override fun setEmail(email: String) {
        binding.emailText.text = getString(R.string.restore_password_code_sent_to, email)
    }

    override fun resetCode() {
        // Clears both the text and the field error, then focuses the field for a new entry.
        binding.codeInput.text = null
        binding.codeInput.error = null
        binding.codeInput.requestFocus()
    }

    override fun showDialog(title: String, message: String) {
        DialogHelper.showDialog(requireActivity(), title, message)
    }

    override fun openCreatePasswordFragment(email: String, code: String) {
        // The next screen replaces this one with a back stack entry, so back returns here.
        openNextLoginFlowScreen(CreatePasswordFragment.newInstance(email, code))
    }

    /**
     * Throws IllegalStateException when the view is gone.
     */
    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    companion object {
        const val ARG_EMAIL = "email"

        /**
         * The e-mail is stored under ARG_EMAIL and read again in onCreate.
         */
        fun newInstance(email: String): RestorePasswordEmailCodeFragment =
            RestorePasswordEmailCodeFragment().withArgs(ARG_EMAIL to email)
    }
}
