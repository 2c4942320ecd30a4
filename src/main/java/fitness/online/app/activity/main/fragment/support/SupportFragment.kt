/*
 * The support form's view builds its presenter from the rate-app argument, lists the presenter's
 * categories in a spinner and, on Send, hands the chosen category, message text and e-mail text to
 * the presenter. The presenter then drives it through the contract: progress, locking the inputs
 * while sending, validation and send errors, clearing the form and a confirmation dialog. Progress
 * runs on a StackProgressBar that exists only between onViewCreated and onDestroyView, and
 * progressEntry holds the one entry the presenter's showProgress opened so that hideProgress can
 * close it.
 */
package fitness.online.app.activity.main.fragment.support

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import fitness.online.app.R
import fitness.online.app.core.domain.model.issue.IssueCategory
import fitness.online.app.databinding.FragmentSupportBinding
import fitness.online.app.mvp.BaseFragment
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.view.progressBar.ProgressBarEntry
import fitness.online.app.view.progressBar.StackProgressBar

/**
 * Contact support: choose a category, describe the issue, optionally give an e-mail for the
 * answer, and send. Opened with [newInstance]; isRateApp is set when it comes from rating the app.
 */
class SupportFragment :
    BaseFragment<FragmentSupportBinding, SupportFragmentPresenter>(),
    SupportFragmentContract.View, ToolBarController {

    /**
     * Created in onViewCreated and cleared in onDestroyView. While it is null, showProgress and
     * hideProgressBar do nothing, but showProgressBar throws.
     */
    private var stackProgressBar: StackProgressBar? = null

    /**
     * The single entry opened by showProgress. Null means no progress is shown, so repeated
     * showProgress calls don't stack entries.
     */
    private var progressEntry: ProgressBarEntry? = null

    /**
     * The categories in spinner order. The spinner position indexes this list, so it is replaced
     * together with the adapter in showItems.
     */
    private var categories: List<IssueCategory> = emptyList()

    override val title: String
        get() = getString(R.string.support)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSupportBinding =
        FragmentSupportBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument counts as false, so newInstance() without arguments opens the plain
        // form.
        presenter = SupportFragmentPresenter(arguments?.getBoolean(ARG_IS_RATE_APP) ?: false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        stackProgressBar = StackProgressBar(binding.progressBar, binding.progressBar)
        // getOrNull gives null when the position is outside the list, for example -1 with nothing
        // selected or an empty list, and the presenter answers null with a validation error. The
        // e-mail text is passed as typed; the presenter trims it and drops it when empty.
        binding.sendButton.setOnClickListener {
            presenter.onSendClick(
                categories.getOrNull(binding.categorySpinner.selectedItemPosition),
                binding.message.text?.toString().orEmpty(),
                binding.email.text?.toString()
            )
        }
        // Shows the categories the presenter already holds, so a recreated view isn't empty until
        // the next change arrives.
        showItems(presenter.items)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        stackProgressBar = null
        progressEntry = null
        super.onDestroyView()
    }

    override fun showItems(items: Collection<Any?>) {
        // Read before categories is replaced, because the spinner position still refers to the old
        // list.
        val selected = categories.getOrNull(binding.categorySpinner.selectedItemPosition)
        // Any item that isn't an IssueCategory, null included, is dropped.
        categories = items.filterIsInstance<IssueCategory>()
        binding.categorySpinner.adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            categories.map { it.title }
        )
        // The category chosen before a refresh stays chosen if it is still in the list.
        val index = categories.indexOfFirst { it.id == selected?.id }
        // Example: id 7 was at position 2 and is now first, so row 0 is selected. If no category
        // matches, the spinner keeps the new adapter's default row.
        if (index >= 0) binding.categorySpinner.setSelection(index)
    }

    override fun refreshAttachments() {
        // The controls are derived again from the presenter's current attachment count and sending
        // flag.
        updateMediaControls(presenter.mediaItems.size < SupportFragmentPresenter.MAX_MEDIA_COUNT, presenter.isSending)
    }

    override fun updateMediaControls(canAddMedia: Boolean, sending: Boolean) {
        binding.sendButton.isEnabled = !sending
    }

    /**
     * The category, message, e-mail and send button are all locked while a message is on its way,
     * and all are unlocked together.
     */
    override fun setSendingState(sending: Boolean, sent: Boolean) {
        binding.sendButton.isEnabled = !sending
        binding.categorySpinner.isEnabled = !sending
        binding.message.isEnabled = !sending
        binding.email.isEnabled = !sending
    }

    override fun showValidationError() {
        // This is shown on the message field for both a missing category and a blank message,
        // since the presenter reports either case through this one call.
        binding.message.error = getString(R.string.support_validation_error)
    }

    override fun showSendError() {
        Toast.makeText(requireContext(), R.string.support_send_error, Toast.LENGTH_SHORT).show()
    }

    override fun showSentMessage() {
        // This clears an error left by an earlier failed validation.
        binding.message.error = null
    }

    override fun showDialog(
        title: String?,
        message: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeListener: DialogInterface.OnClickListener?
    ) {
        // A fragment that is not attached to an activity shows no dialog.
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, positiveListener)
            .apply { if (negativeListener != null) setNegativeButton(R.string.cancel, negativeListener) }
            .setCancelable(false)
            .show()
    }

    override fun showProgress() {
        // The guard keeps a second call from opening another entry; show(false) leaves touches
        // through.
        if (progressEntry == null) progressEntry = stackProgressBar?.show(false)
    }

    override fun hideProgress() {
        progressEntry?.let { stackProgressBar?.hide(it) }
        progressEntry = null
    }

    override fun clearForm() {
        // Only the message is cleared; the chosen category and the e-mail stay.
        binding.message.text = null
        binding.message.error = null
    }

    override fun close() {
        popFragment()
    }

    override fun showProgressBar(blockTouch: Boolean): ProgressBarEntry =
        checkNotNull(stackProgressBar) { "Progress is shown outside the view lifecycle" }.show(blockTouch)

    override fun hideProgressBar(entry: ProgressBarEntry) {
        stackProgressBar?.hide(entry)
    }

    companion object {
        private const val ARG_IS_RATE_APP = "is_rate_app"

        @JvmStatic
        @JvmOverloads
        fun newInstance(isRateApp: Boolean = false): Fragment =
            SupportFragment().withArgs(ARG_IS_RATE_APP to isRateApp)
    }
}
