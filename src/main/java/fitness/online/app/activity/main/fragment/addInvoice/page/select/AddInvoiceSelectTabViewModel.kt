/*
 * Drives a tab where the active user picks one of their services and issues an invoice to the
 * client whose id arrives in saved state. All changes go into a private domain-state flow, and a
 * collector started in the container's first intent maps each value through uiMapper into the view
 * state. On start it resolves the active user and the client, and only when an active user id was
 * found does it watch cached services and fetch remote ones in separate intents. Actions from
 * dispatchAction change the selection, refresh, navigate or create the invoice, and their results
 * come back as side effects.
 */
package fitness.online.app.activity.main.fragment.addInvoice.page.select

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.activity.main.fragment.addInvoice.AddInvoiceInteractor
import fitness.online.app.data.repository.FetchStrategy
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.data.repository.users.UsersRepository
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class AddInvoiceSelectTabViewModel(
    savedStateHandle: SavedStateHandle,
    private val interactor: AddInvoiceInteractor,
    private val usersRepository: UsersRepository,
    private val activeUserRepository: ActiveUserRepository,
    private val uiMapper: AddInvoiceSelectTabUiMapper,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * The argument is required: without it, building the view model throws
     * IllegalArgumentException.
     */
    private val clientId = savedStateHandle.get<Long>("ARG_CLIENT_ID")
        ?: throw IllegalArgumentException("User ID is expected to be not null!")
    /**
     * It starts in ProgressBar, so the first mapped view shows progress until loadInvoiceUser
     * fails or a remote load ends.
     */
    private val domainState = MutableStateFlow(
        DomainState(
            loadingState = LoadingStateType.ProgressBar,
        )
    )

    /**
     * The initial view state is mapped from the starting domain state, before any intent runs.
     */
    override val container: Container<ViewState, SideEffect> = container<ViewState, SideEffect>(uiMapper.map(domainState.value)) {
        intent {
            // Every domain state change is mapped into the view state.
            intent { domainState.collectLatest { domainState -> reduce { uiMapper.map(domainState) } } }
            // This is awaited inside the same intent, so currentUserId is already settled when the
            // check below reads it.
            loadInvoiceUser()
            if (domainState.value.currentUserId != null) {
                // The cache watch and the network fetch run as separate intents, so cached
                // services can show first and then be replaced by the remote list.
                intent { loadLocalServices() }
                intent { loadRemoteServices() }
            }
        }
    }

    fun dispatchAction(action: Action) = intent {
        ActionLogger.logDispatchAction(this@AddInvoiceSelectTabViewModel, action)
        when (action) {
            is Action.OnSwipeRefresh -> {
                // A refresh is accepted only from idle; during any load it is logged and dropped,
                // so fetches do not overlap.
                if (domainState.value.loadingState != LoadingStateType.None) {
                    Timber.w(IllegalStateException("Swipe refresh while loading"))
                    return@intent
                }
                domainState.update { state -> state.copy(loadingState = LoadingStateType.Refreshing) }
                // Only the remote list is reloaded; the cache watch started on init keeps running.
                intent { loadRemoteServices() }
            }
            is Action.OnTrainerPricesClick -> {
                val currentUserId = domainState.value.currentUserId
                // With no resolved user, nothing happens.
                if (currentUserId != null) {
                    postSideEffect(Navigation.OpenZenteLorScreen(currentUserId = currentUserId))
                }
            }
            is Action.OnServiceSelected -> domainState.update { state -> state.copy(selectedServiceId = action.id) }
            is Action.OnIssueInvoiceButtonClicked -> intent { createServiceInvoice() }
        }
    }

    /**
     * Either lookup may go to the server when nothing is stored locally. If either result is null,
     * the user fields are cleared and loading ends; otherwise loading stays in ProgressBar for
     * loadRemoteServices to end.
     */
    private suspend fun loadInvoiceUser() {
        val activeUserId = activeUserRepository.getActiveUser()?.userId
        val clientUser = usersRepository.getUserCore(userId = clientId, fetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)
        when {
            activeUserId == null || clientUser == null -> {
                domainState.update { state ->
                    state.copy(
                        currentUserId = null,
                        invoiceTargetUser = null,
                        invoiceTargetClientShort = null,
                        loadingState = LoadingStateType.None,
                    )
                }
            }
            else -> {
                // The short profile is only requested for client users, and asClientOrNull can
                // still give null.
                val clientShort =
                    if (clientUser.isClient) {
                        usersRepository.getUserShort(userId = clientId, fetchStrategy = FetchStrategy.IF_NULL_FETCH_FROM_REMOTE)?.asClientOrNull()
                    } else {
                        null
                    }
                domainState.update { state ->
                    state.copy(
                        currentUserId = activeUserId,
                        invoiceTargetUser = clientUser,
                        invoiceTargetClientShort = clientShort,
                    )
                }
            }
        }
    }

    private suspend fun Syntax<ViewState, SideEffect>.loadLocalServices() {
        // Orbit runs this block while the container has subscribers and restarts it on a new
        // subscription.
        repeatOnSubscription {
            val activeUserId = domainState.value.currentUserId ?: return@repeatOnSubscription
            interactor.getServicesFromCache(activeUserId).fold(
                onSuccess = { model ->
                    if (model != null) {
                        // The loading state is left alone, so the spinner stays until the remote
                        // fetch ends.
                        domainState.update { state -> state.copy(services = model.services) }
                    }
                },
                onFailure = { exception -> Timber.e(exception, "Failed to load services for invoice for activeUserId=$activeUserId") },
            )
        }
    }

    private suspend fun Syntax<ViewState, SideEffect>.loadRemoteServices() {
        // With no resolved user, nothing is requested and only the loading state is reset.
        val currentUserId = domainState.value.currentUserId ?: run {
            domainState.update { state -> state.copy(loadingState = LoadingStateType.None) }
            return
        }
        // On success the list is replaced and loading ends; on failure loading ends, the old list
        // stays and an error effect is posted.
        interactor.loadRemoteServices(currentUserId).fold(
            onSuccess = { model ->
                domainState.update { state ->
                    state.copy(
                        loadingState = LoadingStateType.None,
                        services = model.services,
                    )
                }
            },
            onFailure = { throwable ->
                Timber.e(throwable, "Failed to load services for invoice for clientId=$currentUserId")
                domainState.update { state -> state.copy(loadingState = LoadingStateType.None) }
                postSideEffect(ViewEffect.ShowError(throwable))
            },
        )
    }

    private suspend fun Syntax<ViewState, SideEffect>.createServiceInvoice() {
        // The keyboard is closed and progress shown before the request is sent.
        postSideEffect(ViewEffect.CloseKeyboard)
        domainState.update { state -> state.copy(loadingState = LoadingStateType.ProgressBar) }
        val serviceId = domainState.value.selectedServiceId
        // Whatever selectedServiceId holds is sent as is, together with the client id from saved
        // state.
        interactor.createServiceInvoice(serviceId = serviceId, clientId = clientId).fold(
            onSuccess = { postSideEffect(ViewEffect.InvoiceCreated) },
            onFailure = { exception ->
                Timber.e(exception, "Failed to create service invoice")
                domainState.update { state -> state.copy(loadingState = LoadingStateType.None) }
                postSideEffect(ViewEffect.ShowError(exception))
            },
        )
    }
}
