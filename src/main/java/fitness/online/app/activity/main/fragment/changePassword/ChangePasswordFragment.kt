/*
 * Change-password screen driven by ChangePasswordFragmentPresenter. The fragment keeps canConfirm
 * and the save button in step with the three fields, passes the entered texts to the presenter on
 * save, and carries out the presenter's view calls. Progress uses a StackProgressBar created in
 * onViewCreated and dropped in onDestroyView. showProgress and hideProgress manage at most one
 * entry of their own, while showProgressBar hands entries out to its callers.
 */
package fitness.online.app.activity.main.fragment.changePassword

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.callbacks4.PasswordTintCallback
import fitness.online.app.R
import fitness.online.app.databinding.FragmentChangePasswordBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * Change password: the current password, the new one and its repetition. Saving is possible once
 * all three are filled in, by the save button or the keyboard's done action in the last field.
 */
class ChangePasswordFragment :
    BaseFragment<FragmentChangePasswordBinding, ChangePasswordFragmentPresenter>(),
    ChangePasswordFragmentContract.View, ToolBarController {

    /**
     * True while all three fields are filled in.
     */
    @JvmField
    var canConfirm = false

    private var stackProgressBar: StackProgressBar? = null

    private var progressEntry: ProgressBarEntry? = null

    override val title: String
        get() = getString(R.string.change_password)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChangePasswordBinding =
        FragmentChangePasswordBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here and takes its repository from the app's entry point, not
        // through injection.
        presenter = ChangePasswordFragmentPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        binding.oldPassword.doAfterTextChanged { PasswordTintCallback(this, 0).invoke(it.toString()) }
        binding.newPassword.doAfterTextChanged { PasswordTintCallback(this, 1).invoke(it.toString()) }
        binding.repeatPassword.doAfterTextChanged { PasswordTintCallback(this, 2).invoke(it.toString()) }
        // Done on the last field saves just like the button, but only when all fields are filled.
        // Returning false leaves the action unconsumed, so the default handling still runs.
        binding.repeatPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && canConfirm) confirm()
            false
        }
        binding.saveButton.setOnClickListener { confirm() }
        // Sets canConfirm and the button from whatever the fields hold when the view is created;
        // with all fields empty, save starts disabled.
        onPasswordFieldChanged()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        stackProgressBar = null
        progressEntry = null
        super.onDestroyView()
    }

    fun onPasswordFieldChanged() {
        // Each call clears the mismatch error shown under the repeated password before the fields
        // are checked again.
        binding.newPasswordConfirmTil.error = null
        canConfirm = !binding.oldPassword.text.isNullOrEmpty() &&
            !binding.newPassword.text.isNullOrEmpty() &&
            !binding.repeatPassword.text.isNullOrEmpty()
        setSaveEnabled(canConfirm)
    }

    private fun confirm() {
        presenter.onConfirmClick(
            binding.oldPassword.text.toString(),
            binding.newPassword.text.toString(),
            binding.repeatPassword.text.toString()
        )
    }

    override fun showProgress() {
        // The guard keeps repeated calls from stacking a second entry, which hideProgress could
        // not remove.
        if (progressEntry == null) progressEntry = stackProgressBar?.show(true)
    }

    override fun hideProgress() {
        progressEntry?.let { stackProgressBar?.hide(it) }
        progressEntry = null
    }

    override fun setEnabled(enabled: Boolean) {
        binding.oldPassword.isEnabled = enabled
        binding.newPassword.isEnabled = enabled
        binding.repeatPassword.isEnabled = enabled
        // Re-enabling turns save back on only if all fields are still filled. If a field was
        // emptied in the meantime, save stays off.
        setSaveEnabled(enabled && canConfirm)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
    }

    override fun showPasswordFieldError() {
        binding.newPasswordConfirmTil.error = getString(R.string.error_passwords_do_not_match)
    }

    override fun showMessage(title: String?, message: String?) {
        showDialog(title, message, {}, null, null, null)
    }

    override fun showMessageDialog(
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        // With no activity, for example after the fragment is detached, no dialog is shown and its
        // listeners never run.
        val activity = activity ?: return
        // The dialog is not cancelable, so it closes only through its buttons, and their listeners
        // always run.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, positiveListener)
            .apply { if (negativeListener != null) setNegativeButton(R.string.cancel, negativeListener) }
            .setCancelable(false)
            .show()
    }

    override fun close() {
        popFragment()
    }

    /**
     * Throws IllegalStateException before onViewCreated or after onDestroyView, because
     * stackProgressBar is null then; hideProgressBar simply does nothing in that case.
     */
    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment = ChangePasswordFragment()
    }
}
