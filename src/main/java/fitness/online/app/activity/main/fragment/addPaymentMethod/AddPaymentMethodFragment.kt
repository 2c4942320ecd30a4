/*
 * Screen for entering a payment method: each edit of either input, and each confirm click, goes to
 * the view model as an Action. The view model is created lazily and first read in onViewCreated.
 * Its state drives the progress bar and the confirm button. Its side effects close the screen,
 * show an error through the injected ErrorShower, or hide the keyboard.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import fitness.online.app.R
import fitness.online.app.databinding.FragmentAddPaymentMethodBinding
import fitness.online.app.mvp.ToolBarController
import fitness.online.app.util.hideKeyboard
import fitness.online.app.util.exception.ErrorShower
import fitness.online.app.util.extensions.popFragment
import fitness.online.app.util.viewbinding.FragmentViewBindingPropertyDelegate
import javax.inject.Inject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * A new payment method of the trainer: its title and the details a client pays to.
 */
@AndroidEntryPoint
class AddPaymentMethodFragment : Hilt_AddPaymentMethodFragment(), ToolBarController {

    /**
     * Filled by Hilt injection and used only when an error side effect arrives.
     */
    @Inject
    lateinit var errorShower: ErrorShower

    private val binding by FragmentViewBindingPropertyDelegate(this, FragmentAddPaymentMethodBinding::class)

    /**
     * The holder is lazy, so the view model is created on the first read of value in
     * onViewCreated.
     */
    val viewModelLazy = viewModels<AddPaymentMethodViewModel>()

    /**
     * Read from resources each time the toolbar asks for it.
     */
    override val title: String
        get() = getString(R.string.add_payment_method)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = viewModelLazy.value
        // A null Editable becomes an empty string, so the view model never gets a null title or
        // null details.
        binding.titleInput.doAfterTextChanged { viewModel.dispatchAction(Action.OnPaymentMethodTitleChanged(it?.toString().orEmpty())) }
        binding.detailsInput.doAfterTextChanged { viewModel.dispatchAction(Action.OnPaymentMethodDetailsChanged(it?.toString().orEmpty())) }
        binding.btnConfirm.setOnClickListener { viewModel.dispatchAction(Action.OnConfirmButtonClicked) }
        // Bound to viewLifecycleOwner, so rendering and effect handling end with the view, not
        // with the fragment.
        viewModel.observe(viewLifecycleOwner, state = { state ->
            binding.progressBar.isVisible = state.isLoading
            binding.btnConfirm.isEnabled = state.isConfirmButtonEnabled
        }, sideEffect = { effect ->
            when (effect) {
                // ChangeKeyboardVisibility acts only when isVisible is false; a request to show
                // the keyboard does nothing here.
                Navigation.CloseScreen -> popFragment()
                is ViewEffect.ShowError -> showError(errorShower, effect.throwable)
                is ViewEffect.ChangeKeyboardVisibility ->
                    if (!effect.isVisible) hideKeyboard()
            }
        })
    }

    companion object {
        fun newInstance(): AddPaymentMethodFragment = AddPaymentMethodFragment()
    }
}
