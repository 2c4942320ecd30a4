/*
 * Holds the add-payment-method screen's input in a private domain state flow, maps it into an
 * Orbit view state through the UI mapper, and turns user actions into state updates and side
 * effects. Text-change actions overwrite the title or details. Confirm sets loading, hides the
 * keyboard and calls the interactor, then closes the screen on success, or clears loading and
 * posts the error on failure. After every action, the confirm button is enabled only when both
 * fields are non-blank.
 */
package fitness.online.app.activity.main.fragment.addPaymentMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

class AddPaymentMethodViewModel(
    private val uiMapper: AddPaymentMethodUiMapper,
    private val interactor: AddPaymentMethodInteractor,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * This is the only source of the view state: reduce is called only from the collector below,
     * and only with the mapped value of this flow.
     */
    private val domainState = MutableStateFlow(DomainState())

    override val container = container<ViewState, SideEffect>(initialState = uiMapper.map(domainState.value)) {
        intent {
            // Every domain state change is mapped into the view state
            domainState.onEach { state -> reduce { uiMapper.map(state) } }.launchIn(viewModelScope)
        }
    }

    fun dispatchAction(action: Action) = intent(registerIdling = true) {
        ActionLogger.logDispatchAction(this@AddPaymentMethodViewModel, action)

        when (action) {
            is Action.OnConfirmButtonClicked -> intent(registerIdling = true) {
                domainState.update { it.copy(isLoading = true) }
                postSideEffect(ViewEffect.ChangeKeyboardVisibility(false))
                // The snapshot is taken once, so edits made while the request runs do not change
                // what is sent.
                val currentState = domainState.value
                interactor.addPaymentMethod(
                    currentState.paymentTitle,
                    currentState.paymentDetails
                ).onSuccess {
                    postSideEffect(Navigation.CloseScreen)
                }.onFailure {
                    domainState.update { it.copy(isLoading = false) }
                    postSideEffect(ViewEffect.ShowError(it))
                }
            }
            is Action.OnPaymentMethodDetailsChanged -> domainState.update {
                it.copy(paymentDetails = action.text)
            }
            is Action.OnPaymentMethodTitleChanged -> domainState.update {
                it.copy(paymentTitle = action.text)
            }
        }

        // This runs after every action. For example, title "Card" with blank details leaves the
        // button disabled.
        domainState.update {
            it.copy(
                isConfirmButtonEnabled = it.paymentTitle.isNotBlank() && it.paymentDetails.isNotBlank()
            )
        }
    }
}
