/*
 * Edits a trainer's paid service through an Orbit view model. Each input change, type pick and
 * button press is dispatched as an Action. Each ViewState is drawn by render. Side effects close
 * the screen, show errors or dialogs, or hide the keyboard. The text fields are written only on
 * the first state after each view creation, so later states don't overwrite what the user types.
 * The screen must be created with newInstance, because title reads its arguments.
 */
package fitness.online.app.activity.main.fragment.addService

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.addService.delegates.editServiceSelectItemDelegate
import fitness.online.app.databinding.FragmentAddServiceBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.delegates.AdapterWithDiff
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.extensions.showDialog
import fitness.online.app.util.hideKeyboard
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * A paid service of the trainer, new or edited: its title, price, description and type (monthly
 * or one-time). An existing service can be deleted here.
 */
@AndroidEntryPoint
class AddServiceFragment : Hilt_AddServiceFragment(), ToolBarController {

    /**
     * Used by showError for ShowError effects.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentAddServiceBinding::class)

    val viewModel by viewModels<AddServiceViewModel>()

    /**
     * Nullable so onDestroyView can drop it along with the view. While it is null, render skips
     * the list.
     */
    private var adapter: AdapterWithDiff? = null

    /** The fields are filled from the first state only (an edited service); later states echo what was typed. */
    private var filled = false

    /**
     * requireArguments throws when the fragment has no arguments. Any value under the key other
     * than an EditService, including none, gives the add title.
     */
    override val title: String
        get() = getString(
            if (requireArguments().get(ARG_INPUT_DATA) is AddServiceFragmentArguments.EditService) R.string.edit_service
            else R.string.add_service
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AdapterWithDiff(editServiceSelectItemDelegate { viewModel.dispatchAction(Action.SelectServiceTypeClicked(it)) })
        this.adapter = adapter
        binding.typesList.layoutManager = LinearLayoutManager(requireContext())
        binding.typesList.adapter = adapter
        // These watchers are registered before observe, so the setText calls of the first render
        // also fire them and send the filled values back to the view model. A null Editable is
        // sent as an empty string.
        binding.titleInput.doAfterTextChanged { viewModel.dispatchAction(Action.OnTitleTextChanged(it?.toString().orEmpty())) }
        binding.priceInput.doAfterTextChanged { viewModel.dispatchAction(Action.OnPriceTextChanged(it?.toString().orEmpty())) }
        binding.commentInput.doAfterTextChanged { viewModel.dispatchAction(Action.OnCommentTextChanged(it?.toString().orEmpty())) }
        binding.btnSave.setOnClickListener { viewModel.dispatchAction(Action.SaveButtonClicked) }
        binding.btnDelete.setOnClickListener { viewModel.dispatchAction(Action.DeleteButtonClicked) }
        // Tied to viewLifecycleOwner. A ChangeKeyboardVisibility effect can only hide the
        // keyboard; a request to show it does nothing. In the delete dialog, the first callback
        // dispatches PositiveDialogButtonToDeleteClicked and the second does nothing.
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = { effect ->
            when (effect) {
                Navigation.CloseScreen -> popFragment()
                is ViewEffect.ShowError -> showError(errorShower, effect.throwable)
                is ViewEffect.ChangeKeyboardVisibility -> if (!effect.isVisible) hideKeyboard()
                is ViewEffect.ShowDialog -> showDialog(effect.title, effect.message, {}, null, null, null)
                is ViewEffect.ShowDeleteServiceDialog -> showDialog(
                    null, effect.question,
                    { viewModel.dispatchAction(Action.PositiveDialogButtonToDeleteClicked) }, {},
                    effect.positive, null
                )
            }
        })
    }

    /**
     * Resetting filled lets a recreated view be filled again from the current state, which by then
     * holds what was typed before.
     */
    override fun onDestroyView() {
        adapter = null
        filled = false
        super.onDestroyView()
    }

    private fun render(state: ViewState) = with(binding) {
        progressBar.isVisible = state.isLoading
        if (!filled) {
            filled = true
            titleInput.setText(state.serviceTitle)
            priceInput.setText(state.servicePrice)
            commentInput.setText(state.serviceComment)
        }
        priceTitle.text = state.servicePriceTitle
        titleInput.isEnabled = state.isServiceTitleInputEnabled
        commentInput.isEnabled = state.isServiceCommentInputEnabled
        // Both buttons are disabled while loading. For example, isSaveButtonEnabled true with
        // isLoading true gives a disabled save button. The delete button's visibility doesn't
        // depend on loading.
        btnSave.isEnabled = state.isSaveButtonEnabled && !state.isLoading
        btnDelete.isVisible = state.isDeleteButtonVisible
        btnDelete.isEnabled = state.isDeleteButtonEnabled && !state.isLoading
        adapter?.setItems(state.items)
    }

    companion object {
        const val ARG_INPUT_DATA = "ARG_ADD_SERVICE_INPUT_DATA"

        /**
         * bundleOf only accepts types a Bundle can hold, such as Parcelable or Serializable, and
         * throws IllegalArgumentException otherwise.
         */
        @JvmStatic
        fun newInstance(arguments: AddServiceFragmentArguments): AddServiceFragment =
            AddServiceFragment().apply { this.arguments = bundleOf(ARG_INPUT_DATA to arguments) }
    }
}
