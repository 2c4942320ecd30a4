/*
 * Builds a custom invoice on one tab. Each edit, service-type pick and button tap becomes an
 * Action sent to the view model, and the screen is redrawn from each ViewState the view model
 * emits. The view model holds the form state. The fragment only renders that state and never reads
 * text back from it into the fields. Side effects arrive on a separate channel and show errors or
 * a dialog, hide the keyboard, or close the screen once an invoice is added.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.custom

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import dagger.hilt.android.AndroidEntryPoint

import fitness.online.app.activity.main.MainActivity
import fitness.online.app.activity.main.fragment.addInvoice.page.custom.delegates.selectServiceTypeItemDelegate
import fitness.online.app.databinding.FragmentAddOrderCustomBinding
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.extensions.withArgs
import fitness.online.app.util.hideKeyboard
import fitness.online.app.util.hideKeyboardOnActionDone
import fitness.online.app.util.locale.LocaleHelper
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import fitness.online.app.util.viewbinding.viewLifecycle

import javax.inject.Inject

import org.orbitmvi.orbit.viewmodel.observe

@AndroidEntryPoint
class AddInvoiceCustomTabFragment : Hilt_AddInvoiceCustomTabFragment() {

    companion object {
        /**
         * newInstance stores the client id as a Long under this bundle key.
         */
        const val ARG_CLIENT_USER_ID = "ARG_CLIENT_USER"

        @JvmStatic
        fun newInstance(clientId: Long): AddInvoiceCustomTabFragment =
            AddInvoiceCustomTabFragment().withArgs(
                ARG_CLIENT_USER_ID to clientId
            )
    }

    @Inject
    lateinit var localeHelper: LocaleHelper

    @Inject
    lateinit var errorShower: ErrorShower

    internal val viewModel: AddInvoiceCustomTabViewModel by viewModels()
    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentAddOrderCustomBinding::class)

    /**
     * The adapter is bound to the view lifecycle. It must be assigned in onViewCreated before
     * observe starts, because handleState calls setItems on it.
     */
    private var adapter: AdapterWithDiff by viewLifecycle()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // The price label text comes from localeHelper and is resolved against the host
            // activity.
            priceTitle.text = localeHelper.getPriceTitle(requireActivity())

            // Tapping a service-type row dispatches OnServiceTypeSelected with that row's item.
            adapter = AdapterWithDiff(
                selectServiceTypeItemDelegate { viewModel.dispatchAction(Action.OnServiceTypeSelected(it)) }
            )

            with(binding.serviceTypesList) {
                layoutManager = LinearLayoutManager(requireActivity())
                setHasFixedSize(true)
                // setItems runs on every state emission, and with no animator the rows update
                // without change animations.
                itemAnimator = null
                adapter = this@AddInvoiceCustomTabFragment.adapter
                isNestedScrollingEnabled = false
                overScrollMode = View.OVER_SCROLL_NEVER
            }

            with(nameEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) = Unit

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // A null CharSequence is sent as an empty string. Every change, keystroke
                        // or programmatic, dispatches one action.
                        viewModel.dispatchAction(Action.OnNameChanged(p0?.toString() ?: ""))
                    }
                })
            }

            with(priceEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) = Unit

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        // The price goes out as raw text, and any parsing or validation is left to
                        // the view model.
                        viewModel.dispatchAction(Action.OnPriceChanged(p0?.toString() ?: ""))
                    }
                })
            }

            with(infoEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(p0: Editable?) = Unit

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                        viewModel.dispatchAction(Action.OnInfoChanged(p0?.toString() ?: ""))
                    }
                })
            }

            // Only the name and price fields hide the keyboard on the Done action. The info field
            // does not.
            nameEditText.hideKeyboardOnActionDone()
            priceEditText.hideKeyboardOnActionDone()

            issueInvoiceButton.setOnClickListener {
                viewModel.dispatchAction(Action.OnIssueInvoiceButtonClicked)
            }

            // Observing through viewLifecycleOwner stops state and side-effect delivery once the
            // view is destroyed. This call comes last, so every listener is in place before the
            // first state is rendered.
            viewModel.observe(viewLifecycleOwner, state = ::handleState, sideEffect = ::onSideEffect)
        }
    }

    private fun handleState(state: ViewState) = with(binding) {
        val isLoading = state.isLoading
        progressLayout.progressBar.isVisible = isLoading
        loadingOverlay.isVisible = isLoading
        adapter.setItems(state.serviceTypes)
        // Loading overrides the view model's flag. For example, enabled=true with isLoading=true
        // leaves the button disabled, which blocks repeat taps during a request.
        issueInvoiceButton.isEnabled = state.isIssueInvoiceButtonEnabled && isLoading.not()
        // When the client view state is null, the client view keeps whatever it last rendered.
        state.addInvoiceClientViewState?.let { addInvoiceClientView.render(it) }
        // Ends the block with Unit so handleState returns Unit, not the nullable result of let.
        Unit
    }

    private fun onSideEffect(sideEffect: SideEffect) = when (sideEffect) {
        is SideEffect.ShowError -> showError(errorShower, sideEffect.error)
        is SideEffect.CloseKeyboard -> hideKeyboard()
        is SideEffect.InvoiceAdded -> {
            (requireActivity() as MainActivity).onInvoiceAdded()
            // The activity is notified before the fragment is popped, while requireActivity still
            // resolves. The cast throws if the host is not MainActivity.
            popFragment()
        }
        is SideEffect.ShowDialog -> showDialog(sideEffect.title, sideEffect.message, {}, null, null, null)
    }
}
