/*
 * Drives the trainer's client list screen as an Orbit container that turns Action values from
 * dispatchAction into state reductions and side effects. On creation it starts loading clients,
 * listens for outside refresh events and watches the opened course. Refreshes travel through
 * refreshSignals, which the load path reads. Row clicks are sorted into one outcome each and
 * become navigation or dialog effects. Payment confirmation is the one flow here that calls the
 * interactor directly, showing a touch-blocking progress bar until the call ends.
 */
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
import fitness.online.app.core.domain.model.invoice.ServiceInvoiceStatus
import fitness.online.app.core.domain.model.trainer.clients.TrainerClient
import fitness.online.app.core.domain.model.trainer.clients.TrainerClientsTab
import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import java.time.Instant
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.syntax.Syntax
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container

internal class TrainerClientsViewModel(
    private val activeCourseRepository: ActiveCourseRepository,
    internal val clientsInteractor: TrainerClientsInteractor,
    private val refreshObserver: TrainerClientsRefreshObserver,
    private val uiMapper: TrainerClientListItemUiMapper
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    // Starts with one pending signal so the first collection triggers a load
    internal val refreshSignals = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply { tryEmit(Unit) }
    /**
     * Set to the course of the last row opened for training; stays null until a row is opened.
     */
    internal var courseId: Long? = null

    /**
     * onCreate starts three observations in order: the client loading block, outside refresh
     * events collected in viewModelScope, and the opened-course watcher.
     */
    override val container =
        container<ViewState, SideEffect>(
            initialState = ViewState(
                selectedTab = TrainerClientsTabUi.ALL,
                isRefreshing = false,
                progressBarState = null,
                emptyListItem = emptyItemFor(TrainerClientsTabUi.ALL),
                pagingData = null
            ),
            onCreate = {
                intent {
                    ObserveClientsBlock(this, this@TrainerClientsViewModel).run()
                }
                refreshObserver
                    .refreshEvents
                    .filterRefreshSignals()
                    .onEach(observeRefreshSignals())
                    .launchIn(viewModelScope)
                intent {
                    observeToRefreshOpenedCourse(this@TrainerClientsViewModel)
                }
            }
        )

    /**
     * The receiver flow is not read; the filter is built from refreshObserver.refreshEvents and
     * this view model.
     */
    private fun Flow<TrainerClientsTab>.filterRefreshSignals(): Flow<TrainerClientsTab> =
        RefreshSignalsFilter(refreshObserver.refreshEvents, this@TrainerClientsViewModel)

    private fun observeRefreshSignals(): suspend (TrainerClientsTab) -> Unit =
        RefreshSignalsEmitter(this)::invoke

    internal fun toDelegateItem(client: TrainerClient): AdapterDelegateItem =
        TrainerClientDelegateItem.create(uiMapper.map(client))

    /**
     * isRefreshing is set before the signal goes out, so the indicator shows while the reload is
     * pending.
     */
    private suspend fun Syntax<ViewState, SideEffect>.handleRefreshClients() {
        reduce { state.copy(isRefreshing = true) }
        refreshSignals.tryEmit(Unit)
    }

    /**
     * A course the trainer can open becomes the current course and opens; otherwise the row tells
     * why it can't be opened.
     */
    private suspend fun Syntax<ViewState, SideEffect>.handleClientClick(item: TrainerClientDelegateItem) {
        val ui = item.ui
        // The checks run in order and the first match wins, so a canceled invoice whose course has
        // also expired shows the canceled dialog, not the time-over one.
        val action = when {
            ui.canOpenTraining -> ClientClickAction.OpenTraining
            ui.invoiceStatus is ServiceInvoiceStatus.Canceled -> ClientClickAction.ShowCanceled
            ui.invoiceStatus !is ServiceInvoiceStatus.Paid -> ClientClickAction.NotPaid
            // A null courseActiveTo fails this check, so a paid course with no end date that can't
            // be opened falls through to ShowNotReady.
            ui.courseActiveTo?.isBefore(Instant.now()) == true -> ClientClickAction.ShowTimeIsOver
            else -> ClientClickAction.ShowNotReady
        }
        when (action) {
            ClientClickAction.OpenTraining -> {
                // The id is stored here and in the repository before the navigation effect is
                // posted.
                courseId = ui.courseId
                activeCourseRepository.setCurrentCourseId(ui.courseId)
                postSideEffect(Navigation.OpenTraining)
            }
            ClientClickAction.NotPaid -> postSideEffect(ViewEffect.ShowNotPaidDialog(ui.clientName))
            ClientClickAction.ShowCanceled ->
                postSideEffect(ViewEffect.ShowAlertDialog(R.string.client_course_canceled_title, R.string.client_course_canceled_message))
            ClientClickAction.ShowTimeIsOver ->
                postSideEffect(ViewEffect.ShowAlertDialog(R.string.client_course_time_over_title, R.string.client_course_time_over_message))
            ClientClickAction.ShowNotReady ->
                postSideEffect(ViewEffect.ShowAlertDialog(R.string.client_course_not_ready_title, R.string.client_course_not_ready_message))
        }
    }

    /**
     * A filled course is sent after the trainer confirms; an empty one can't be sent.
     */
    private suspend fun Syntax<ViewState, SideEffect>.handleSendToClientClick(item: TrainerClientDelegateItem) {
        if (item.ui.isCourseFilled) {
            // The course id travels in the dialog effect so the confirmation can come back as
            // OnSendToClientConfirmed carrying it.
            postSideEffect(ViewEffect.ShowSendToClientConfirmDialog(item.ui.courseId))
        } else {
            postSideEffect(ViewEffect.ShowAlertDialog(R.string.client_course_empty_title, R.string.client_course_empty_message))
        }
    }

    companion object {
        /**
         * Only FAVORITE gets the favorite-specific empty state; ALL and any other tab get the
         * generic one.
         */
        fun emptyItemFor(tab: TrainerClientsTabUi): EmptyDataDelegateItem =
        if (tab == TrainerClientsTabUi.FAVORITE) {
            EmptyDataDelegateItem(
                titleRes = R.string.empty_clients_favorite_title,
                subtitleRes = R.string.empty_clients_favorite_description,
                imageRes = R.drawable.icon_empty_clients_favorite
            )
        } else {
            EmptyDataDelegateItem(
                titleRes = R.string.empty_clients_title,
                subtitleRes = R.string.empty_clients_description,
                imageRes = R.drawable.icon_backgr_clients
            )
        }
    }

    /**
     * Every action is logged before it is handled. Refresh, tab and row-click actions run as
     * blocking intents; favorite and send-to-client clicks run as plain intents.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            RefreshRequested -> blockingIntent { handleRefreshClients() }
            is OnTabSelected -> blockingIntent { selectTab(action.tab, this@TrainerClientsViewModel) }
            is OnClientClicked -> blockingIntent { handleClientClick(action.item) }
            is OnFavoriteClicked -> intent {
                toggleFavourite(viewModel = this@TrainerClientsViewModel, item = action.item, favourite = action.favorite)
            }
            is OnSendToClientClicked -> intent {
                handleSendToClientClick(action.item)
            }
            is OnSendToClientConfirmed -> {
                // The id is read into a local before the two intents are launched, and
                // publishCourse receives that captured value.
                val courseId = action.courseId
                // The publish start runs as a blocking intent before the plain intent that calls
                // publishCourse is launched.
                blockingIntent { startCoursePublish() }
                intent {
                    publishCourse(this@TrainerClientsViewModel, courseId)
                }
            }
            is OnConfirmPaidClicked -> {
                // The progress bar is set in a blocking intent before the confirmation call is
                // launched, and it blocks touches so the row can't be acted on again meanwhile.
                blockingIntent {
                    reduce { state.copy(progressBarState = ProgressBarState(blockTouch = true)) }
                }
                intent {
                    val clientUi = action.item.ui
                    // coRunCatching turns a failed confirmation into a Result, so the error
                    // reaches the failure branch instead of ending the intent.
                    val result = coRunCatching {
                        clientsInteractor.confirmInvoicePaid(clientUi.invoiceId)
                    }
                    result
                        .onSuccess {
                            // Both branches clear the progress bar before posting their effect, so
                            // the screen is unblocked whether the call succeeds or fails.
                            reduce { state.copy(progressBarState = null) }
                            // On success the trainer is sent to the payment confirmation chat for
                            // the client on that row.
                            postSideEffect(Navigation.OpenPaymentConfirmationChat(clientUi.clientId))
                        }
                        .onFailure { throwable ->
                            reduce { state.copy(progressBarState = null) }
                            postSideEffect(ViewEffect.ShowError(throwable))
                        }
                }
            }
        }
    }
}
