/*
 * Collects the e-mail for a password reset, checks it with Saripaar and passes the trimmed address
 * to RestorePasswordFragmentPresenter, which sends the request and calls back to open the code
 * screen, show a dialog or drive the progress bar. Saripaar reads the annotated emailInput field
 * of this fragment, so that field is filled from the binding before the Validator is built, and it
 * is cleared again in onDestroyView together with the progress bar. The restore button starts a
 * check only while the presenter has no request running.
 */
package fitness.online.app.activity.byEmail.fragment.restorePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.mobsandgeeks.saripaar.ValidationError
import com.mobsandgeeks.saripaar.Validator
import com.mobsandgeeks.saripaar.annotation.Email
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.activity.byEmail.fragment.code.RestorePasswordEmailCodeFragment
import fitness.online.app.activity.byEmail.fragment.openNextLoginFlowScreen
import fitness.online.app.databinding.FragmentRestorePasswordBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.util.DialogHelper
import fitness.online.app.util.extensions.hideSoftKeyboard
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * First step of restoring a forgotten password: the user enters the e-mail, and a recovery code
 * is sent to it. Opened from the e-mail sign-in screen with the e-mail typed there.
 */
class RestorePasswordFragment :
    BaseFragment<FragmentRestorePasswordBinding, RestorePasswordFragmentPresenter>(),
    RestorePasswordFragmentContract.View,
    Validator.ValidationListener {

    /**
     * Exists only while the view does; showProgressBar throws without it and hideProgressBar then
     * does nothing.
     */
    private var stackProgressBar: StackProgressBar? = null

    private lateinit var validator: Validator

    /**
     * The emptiness check has sequence 0 and the format check sequence 1; trim makes input of only
     * spaces count as empty.
     */
    @field:Email(sequence = 1, messageResId = R.string.error_invalid_email)
    @field:NotEmpty(sequence = 0, messageResId = R.string.error_field_required, trim = true)
    private var emailInput: EditText? = null

    override val title: String?
        get() = context?.getString(R.string.restore_password_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate, before any view exists; the API comes from the app's singleton entry
        // point.
        presenter = RestorePasswordFragmentPresenter(App.singletonEntryPoint.usersRxApi())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRestorePasswordBinding =
        FragmentRestorePasswordBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        emailInput = binding.emailInput
        validator = Validator(this).also { it.setValidationListener(this) }
        // Only on first creation: after a recreation the field restores what the user typed, and
        // the argument must not overwrite it.
        if (savedInstanceState == null) {
            binding.emailInput.setText(arguments?.getString(ARG_EMAIL).orEmpty())
        }
        super.onViewCreated(view, savedInstanceState)

        binding.btnBack.setOnClickListener { parentFragmentManager.popBackStack() }
        binding.restoreButton.setOnClickListener {
            // Clicks during a running request are ignored, so no second code is requested.
            if (!presenter.isInProgress()) validator.validate()
        }
        // Done presses the restore button; returning false lets the keyboard's own Done handling
        // run as well.
        binding.emailInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) binding.restoreButton.performClick()
            false
        }
        binding.btnInvalidEntry.setOnClickListener { presenter.invalidEntryClicked() }
    }

    override fun onDestroyView() {
        emailInput = null
        stackProgressBar = null
        super.onDestroyView()
    }

    override fun onValidationSucceeded() {
        view?.hideSoftKeyboard()
        // Trimmed so that spaces around the address do not reach the server, matching the trimmed
        // emptiness check.
        presenter.restoreValidationSuccess(binding.emailInput.text.toString().trim())
    }

    override fun onValidationFailed(errors: MutableList<ValidationError>) {
        val context = context ?: return
        // Example: a malformed e-mail sets its message on the field and yields null, so the list
        // stays empty and the presenter shows no dialog; only errors on views other than text
        // fields are passed on.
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
        presenter.restoreValidationFailed(otherMessages)
    }

    override fun showDialog(title: String, message: String) {
        DialogHelper.showDialog(requireActivity(), title, message)
    }

    override fun showMessageInvalidEntry() {
        DialogHelper.showDialog(
            requireActivity(),
            getString(R.string.attention),
            getString(R.string.restore_password_invalid_entry_message),
        )
    }

    override fun openCodeFragment(email: String?) {
        // A null e-mail goes on as an empty string.
        openNextLoginFlowScreen(RestorePasswordEmailCodeFragment.newInstance(email.orEmpty()))
    }

    /**
     * Throws IllegalStateException once the view is gone.
     */
    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    companion object {
        const val ARG_EMAIL = "email"

        fun newInstance(email: String): RestorePasswordFragment =
            RestorePasswordFragment().withArgs(ARG_EMAIL to email)
    }
}
