/*
 * Backs the custom-invoice tab by keeping the form inputs, the target client and a loading flag in
 * one DomainState flow. An Orbit container maps every change of that flow into a ViewState through
 * the UI mapper. UI events enter through dispatchAction, which either edits one field or submits
 * the invoice through the interactor. Errors, keyboard closing, the price dialog and success reach
 * the screen as side effects.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.custom

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceInteractor
import fitness.online.app.activity.main.fragment.addInvoice.PriceIsLessThanMinException
import fitness.online.app.core.domain.model.user.ClientShort
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

internal class AddInvoiceCustomTabViewModel(
    savedStateHandle: SavedStateHandle,
    private val interactor: AddInvoiceInteractor,
    private val uiMapper: AddInvoiceCustomTabUiMapper,
    private val usersRepository: UsersRepository
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Read once at construction, so a missing argument throws there and the ViewModel is never
     * created.
     */
    private val clientUserId: Long =
        (savedStateHandle.get<Long>("ARG_CLIENT_USER")
            ?: throw IllegalArgumentException("User ID arg is expected to be not null!"))

    /**
     * The view state is only ever mapped from this flow by the second start-up intent, never
     * reduced directly.
     */
    private val domainState: MutableStateFlow<DomainState> = MutableStateFlow(DomainState())

    override val container: Container<ViewState, SideEffect> =
        container(initialState = uiMapper.map(domainState.value)) {
            // Load the invoice's client first, then keep the view state in sync with the domain state
            intent {
                // Any failure from either repository call becomes a ShowError side effect.
                coRunCatching {
                    val requisites = usersRepository.requireUserCore(clientUserId)
                    // Only clients get a ClientShort; the safe cast also yields null for another
                    // short type, leaving no target client.
                    val clientShort: ClientShort? = if (requisites.isClient) {
                        usersRepository.getUserShort(
                            clientUserId,
                            FetchStrategy.IF_NULL_FETCH_FROM_REMOTE
                        ) as? ClientShort
                    } else {
                        null
                    }
                    domainState.update { state ->
                        state.copy(
                            invoiceTargetClientShort = clientShort
                        )
                    }
                }.onFailure { e ->
                    postSideEffect(SideEffect.ShowError(e))
                }
            }
            intent {
                // Collects for the container's life, so every update here, including the initial
                // DomainState, is re-mapped into the view state.
                domainState.collectLatest { state ->
                    reduce { uiMapper.map(state) }
                }
            }
        }

    fun dispatchAction(action: Action): Job = intent {
        ActionLogger.logDispatchAction(this@AddInvoiceCustomTabViewModel, action)
        when (action) {
            is Action.OnNameChanged -> domainState.update { state -> state.copy(name = action.name) }
            is Action.OnPriceChanged -> domainState.update { state -> state.copy(price = action.price) }
            is Action.OnInfoChanged -> domainState.update { state -> state.copy(info = action.info) }
            is Action.OnServiceTypeSelected -> domainState.update { state -> state.copy(selectedServiceType = action.type) }
            is Action.OnIssueInvoiceButtonClicked -> blockingIntent {
                // Closing the keyboard and setting isLoading come before the interactor call, so
                // the view shows progress while it runs.
                postSideEffect(SideEffect.CloseKeyboard)
                domainState.update { state -> state.copy(isLoading = true) }
                // Fields are read from the domain state at submit time, so earlier edits are
                // included.
                val result = interactor.createCustomInvoice(
                    clientUserId,
                    domainState.value.name,
                    domainState.value.selectedServiceType,
                    domainState.value.info,
                    domainState.value.price,
                )
                val throwable = result.exceptionOrNull()
                // Success posts only InvoiceAdded and leaves isLoading true; the failure branch
                // clears it in a new intent before reporting.
                if (throwable == null) {
                    postSideEffect(SideEffect.InvoiceAdded)
                } else intent {
                    domainState.update { state -> state.copy(isLoading = false) }
                    // A price below the minimum gets the mapper's dialog model; other errors are
                    // shown generically.
                    if (throwable is PriceIsLessThanMinException) {
                        postSideEffect(uiMapper.createPriceIsLessDialogModel())
                    } else {
                        postSideEffect(SideEffect.ShowError(throwable))
                    }
                }
            }
        }
    }
}
