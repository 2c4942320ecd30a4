package fitness.online.app.feature.trainer.clients.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fitness.online.app.R
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.feature.trainer.clients.domain.TrainerClientsInteractor
import fitness.online.app.feature.trainer.clients.domain.TrainerClientsRefreshObserver
import fitness.online.app.feature.trainer.clients.ui.Action.*
import fitness.online.app.feature.trainer.clients.ui.model.TrainerClientListItemUiMapper
import fitness.online.app.model.api.courses.ActiveCourseRepository
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

class TrainerClientsViewModel(
    private val activeCourseRepository: ActiveCourseRepository,
    private val interactor: TrainerClientsInteractor,
    private val refreshObserver: TrainerClientsRefreshObserver,
    private val uiMapper: TrainerClientListItemUiMapper
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    // Starts with one pending signal so the first collection triggers a load
    private val refreshSignals = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { tryEmit(Unit) }
    private var courseId: Long? = null

    /**
     * onCreate starts three observers: the client list, external refresh events collected in
     * viewModelScope, and the opened-course refresh.
     */
    override val container =
        container<ViewState, SideEffect>(
            initialState = ViewState(
                tab = TrainerClientsTabUi.ALL,
                progressVisibility = true,
                query = null,
                emptyItem = createEmptyItem(TrainerClientsTabUi.ALL),
                items = null
            ),
            onCreate = {
                intent {
                    observeClients()
                }
                refreshObserver
                    .refreshEvents
                    .filterRefreshSignals()
                    .onEach(observeRefreshSignals())
                    .launchIn(viewModelScope)
                intent {
                    observeToRefreshOpenedCourse()
                }
            }
        )

    /**
     * Only the FAVORITE tab has its own empty state; every other tab shares the general one.
     */
    private fun createEmptyItem(tab: TrainerClientsTabUi): EmptyDataDelegateItem =
        if (tab == TrainerClientsTabUi.FAVORITE) {
            EmptyDataDelegateItem(
                titleResId = R.string.empty_clients_favorite_title,
                descriptionResId = R.string.empty_clients_favorite_description,
                imageResId = R.drawable.icon_empty_clients_favorite
            )
        } else {
            EmptyDataDelegateItem(
                titleResId = R.string.empty_clients_title,
                descriptionResId = R.string.empty_clients_description,
                imageResId = R.drawable.icon_backgr_clients
            )
        }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            RefreshRequested -> blockingIntent { handleRefreshClients() }
            is OnTabSelected -> blockingIntent { selectTab(action.tab) }
            is OnClientClicked -> blockingIntent { handleClientClick(action.item) }
            is OnFavoriteClicked -> intent {
                toggleFavourite(item = action.item, isFavorite = action.favorite)
            }
            is OnSendToClientClicked -> intent {
                handleSendToClientClick(action.item)
            }
            is OnSendToClientConfirmed -> {
                // The local copy shadows the courseId property, so publishCourse receives the id
                // carried by this action rather than any stored value.
                val courseId = action.courseId
                // The start step runs as a blocking intent so it finishes before the publish
                // intent is launched.
                blockingIntent { publishCourseStart() }
                intent {
                    publishCourse(courseId)
                }
            }
            is OnConfirmPaidClicked -> {
                // Progress is shown in a blocking intent so the spinner is up before the
                // confirmation request starts.
                blockingIntent {
                    reduce { state.copy(progressVisibility = true) }
                }
                intent {
                    // Read once so the invoice being confirmed and the chat that opens belong to
                    // the same client.
                    val clientUi = action.item.ui
                    val result = coRunCatching {
                        interactor.confirmInvoicePaid(clientUi.invoiceId)
                    }
                    // Both outcomes hide progress; navigation to the payment chat happens only on
                    // success, and a failure shows the error instead.
                    result
                        .onSuccess {
                            reduce { state.copy(progressVisibility = false) }
                            postSideEffect(Navigation.OpenPaymentConfirmationChat(clientUi.clientId))
                        }
                        .onFailure { throwable ->
                            reduce { state.copy(progressVisibility = false) }
                            postSideEffect(ViewEffect.ShowError(throwable))
                        }
                }
            }
        }
    }
}
