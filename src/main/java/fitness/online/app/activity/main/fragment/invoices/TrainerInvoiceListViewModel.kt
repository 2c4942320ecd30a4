/*
 * Holds the trainer's invoice list screen state as an Orbit container whose state moves from a
 * progress bar to paged invoice content with paid-invoice statistics. A filter held in
 * serviceTypeState picks which paged invoice stream is shown; each stream is built once per
 * service type, cached, and mapped to UI items before being reduced into the state. User actions
 * enter through dispatchAction, which emits navigation or view effects, refreshes payment methods
 * before adding an order, and queues seen-marks for paid invoices as they appear in the list.
 */
package fitness.online.app.activity.main.fragment.invoices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.invoices.adapter.PaidInvoiceDelegateItem
import fitness.online.app.activity.main.fragment.invoices.interactor.InvoiceWithUser
import fitness.online.app.activity.main.fragment.invoices.interactor.TrainerInvoiceListInteractor
import fitness.online.app.activity.main.fragment.invoices.mapper.TrainerInvoiceListUiMapper
import fitness.online.app.common.navigation.DialogShower
import fitness.online.app.core.domain.model.invoice.ServiceInvoice
import fitness.online.app.core.domain.model.invoice.TrainerServiceType
import fitness.online.app.feature.payment.data.TrainerPaymentMethodRepository
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class TrainerInvoiceListViewModel(
    private val interactor: TrainerInvoiceListInteractor,
    private val uiMapper: TrainerInvoiceListUiMapper,
    private val trainerPaymentMethodRepository: TrainerPaymentMethodRepository,
    private val dialogShower: DialogShower,
    private val markItemSeenQueueInteractor: MarkItemSeenQueueInteractor,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /** Выбранный фильтр по типу услуги */
    private val serviceTypeState = MutableStateFlow<TrainerServiceType?>(null)

    // Кэш потоков счетов для каждого типа услуги
    private val flowsByServiceType =
        mutableMapOf<TrainerServiceType?, Flow<PagingData<InvoiceWithUser>>>()

    /**
     * On creation two intents start: one keeps the content state in step with the selected filter,
     * the other scrolls the list to the top whenever a new invoice is added.
     */
    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState.ProgressBar,
        onCreate = {
            intent(registerIdling = true) {
                // Switches to content before collecting, because the reducer below casts the state
                // to ViewState.Content.
                reduce { ViewState.Content(currentFilterServiceType = null, content = PagingData.empty(), statistics = null) }
                // flatMapLatest drops the previous filter's stream as soon as serviceTypeState
                // emits a new value. Since it is a StateFlow, choosing the filter that is already
                // selected emits nothing.
                serviceTypeState
                    .flatMapLatest { serviceType ->
                        flowsByServiceType.getOrPut(
                            serviceType
                        ) {
                            // getOrPut builds the stream only the first time a service type is
                            // chosen, so switching A → B → A reuses A's cached paging data instead
                            // of loading it again. cachedIn ties that cache to viewModelScope, so
                            // it lives until the view model is cleared.
                            interactor.observeInvoices(serviceType)
                                .cachedIn(scope = (viewModelScope + Dispatchers.Default))
                        }
                            .map { uiMapper.mapToUi(it) }
                    }
                    .catch { throwable -> postSideEffect(ViewEffect.ShowError(throwable)) }
                    .collectLatest { pagingData ->
                        val selectedServiceType = serviceTypeState.value
                        // Statistics are fetched again for each paging emission; a null result
                        // leaves statistics null, otherwise each amount becomes one
                        // PaidInvoiceDelegateItem. Because of collectLatest, a newer emission
                        // cancels a fetch that is still running.
                        val paidInvoices = interactor.getPaidInvoicesStatistics()
                            ?.map { PaidInvoiceDelegateItem(amount = it) }
                        reduce {
                            // Falls back to a fresh content state if another intent has replaced it.
                            val currentState = state as? ViewState.Content
                                ?: ViewState.Content(currentFilterServiceType = null, content = PagingData.empty(), statistics = null)
                            // The filter read just before the fetch is stored together with the
                            // page data, so the state reports which filter produced the list it
                            // shows.
                            currentState.copy(
                                currentFilterServiceType = selectedServiceType,
                                content = pagingData,
                                statistics = paidInvoices
                            )
                        }
                    }
            }
            intent(registerIdling = true) {
                // Only the scroll effect is posted here; the list itself refreshes through the
                // paging stream above.
                interactor.observeNewInvoiceAdded()
                    .collect {
                        //Закидываем в UI анимацию скролла наверх
                        postSideEffect(ViewEffect.ScrollToTop)
                    }
            }
        }
    )

    /**
     * Every action is logged first, then handled by type; most branches only post a one-time
     * effect inside an intent.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.ServiceTypeFilterChanged -> {
                //Закидываем в UI анимацию скролла наверх БЕЗ анимации
                serviceTypeState.update { action.selectedServiceType }
                // The filter is updated outside the intent, so the content stream switches even
                // before the scroll effect is posted.
                intent(registerIdling = true) {
                    postSideEffect(ViewEffect.ScrollToTopImmediately)
                }
            }

            is Action.UserClicked -> {
                intent(registerIdling = true) {
                    postSideEffect(Navigation.OpenUserDetails(action.userId))
                }
            }

            Action.MenuAddOrderClicked -> {
                intent(registerIdling = true) {
                    // Payment methods already known to the repository are checked first; a network
                    // refresh happens only when that list is empty.
                    val methods = trainerPaymentMethodRepository.getPaymentMethods()
                    if (methods.isNotEmpty()) {
                        postSideEffect(Navigation.OpenAddOrder)
                    } else {
                        // The state is saved so it can come back after the progress bar. It is
                        // restored only if the state is still ProgressBar when the refresh ends,
                        // so a state set by another intent in the meantime is kept.
                        val initialState = state
                        reduce { ViewState.ProgressBar }
                        val result = trainerPaymentMethodRepository.refreshActiveUserPaymentMethods()
                        result
                            .onSuccess { freshMethods ->
                                reduce { if (state == ViewState.ProgressBar) initialState else state }
                                // Example: no cached methods, the refresh returns one method, so
                                // the add-order screen opens with no dialog.
                                if (freshMethods.isNotEmpty()) {
                                    postSideEffect(Navigation.OpenAddOrder)
                                    return@intent
                                }
                                // Reached only when the refresh also returns no methods; the
                                // intent suspends until the user answers the dialog.
                                val dialogOutput = dialogShower.showDialog(
                                    messageResId = R.string.add_payment_method_description,
                                    titleResId = R.string.add_payment_method_dialog_title
                                )
                                // Any answer other than Ok closes the dialog with no navigation.
                                if (dialogOutput == DialogShower.AlertDialogOutput.Ok) {
                                    postSideEffect(Navigation.OpenPaymentMethods)
                                }
                            }.onFailure { throwable ->
                                reduce { if (state == ViewState.ProgressBar) initialState else state }
                                // On a failed refresh the error is logged and shown, and no
                                // navigation follows.
                                Timber.e(throwable, "Failed to get payment methods")
                                postSideEffect(ViewEffect.ShowError(throwable))
                            }
                    }
                }
            }

            Action.MenuPaymentMethodsClicked -> {
                intent(registerIdling = true) {
                    postSideEffect(Navigation.OpenPaymentMethods)
                }
            }

            is Action.InvoiceIsShownInList -> {
                val invoice = action.invoice
                // Only invoices that are paid and not yet seen by the trainer are queued; unpaid
                // or already seen invoices are ignored.
                if (!invoice.isSeenByTrainer && invoice.isPaid) {
                    // The task is keyed by invoiceId; a failed mark is only logged and does not
                    // change the screen state.
                    markItemSeenQueueInteractor.addTask(id = invoice.invoiceId) {
                        interactor.markInvoiceAsRead(invoice.invoiceId, shouldRefreshCounters = true)
                            .onFailure { throwable ->
                                Timber.e(
                                    throwable,
                                    "Failed to mark invoice as read: ${invoice.invoiceId}"
                                )
                            }
                    }
                }
            }
        }
    }
}
