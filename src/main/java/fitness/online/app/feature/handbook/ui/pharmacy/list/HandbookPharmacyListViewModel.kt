/*
 * Runs the pharmacy list screen as an Orbit container. On creation it starts two intents: one
 * loads the title from the root and pharmacy category ids, and the other observes the filtered
 * list. Each UI action is logged and then handled in an intent of its own. The ids, the search
 * query flow, the current list type and the running job are internal fields, so the handler
 * functions it passes itself to can read and change them.
 */
package fitness.online.app.feature.handbook.ui.pharmacy.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fitness.online.app.data.domain.filter.DataFilterDelegate
import fitness.online.app.data.domain.filter.QueryFilterStrategy
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookPharmacy
import fitness.online.app.feature.handbook.ui.common.HandbookCategoryUiMapper
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.emptyString
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * Pharmacy list: the pharmacy categories under the root category, or the pharmacies of the opened
 * category (or of every category while a search query is typed).
 */
internal class HandbookPharmacyListViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: HandbookRepository,
    internal val categoryMapper: HandbookCategoryUiMapper,
    internal val pharmacyMapper: HandbookPharmacyUiMapper,
    dispatcherProvider: DispatcherProvider,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    enum class ListType { CATEGORY, ELEMENT }

    /** Keys are the ones HandbookPharmacyListFragment.newInstance puts into the arguments. */
    internal val rootCategoryId: Long = savedStateHandle.get<Long>(ARG_ROOT_CATEGORY_ID)
        ?: throw IllegalArgumentException("Root category id must be passed")
    /**
     * Null when no pharmacy category was passed; it then goes to getPharmacies unchanged.
     */
    internal val categoryId: Long? = savedStateHandle.get<Long>(ARG_PHARMACY_CATEGORY_ID)

    internal val searchQueryState = MutableStateFlow(emptyString())
    internal var currentListType: ListType? = null
    internal var pharmacyJob: Job? = null

    /**
     * Loads through repository.getPharmacies(categoryId) and filters with QueryFilterStrategy,
     * starting from an empty query, which is the same value searchQueryState starts from; its work
     * is bound to viewModelScope with the injected dispatchers.
     */
    internal val pharmacyFilter = DataFilterDelegate(
        { repository.getPharmacies(categoryId) },
        QueryFilterStrategy<HandbookPharmacy>(),
        emptyString(),
        viewModelScope,
        dispatcherProvider,
    )

    override val container: Container<ViewState, SideEffect> = container(ViewState()) {
        // registerIdling = true registers this intent with Orbit's idling resource, so UI tests
        // wait for the title to load.
        intent(registerIdling = true) {
            fetchTitle(
                viewModel = this@HandbookPharmacyListViewModel,
                rootCategoryId = rootCategoryId,
                categoryId = categoryId,
            )
        }
        intent {
            observeFilter(this@HandbookPharmacyListViewModel)
        }
    }

    /**
     * Each action is logged and then run as its own intent, so its handler works inside the
     * container and not on the caller.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.BackClicked -> intent { onClickBack() }
            is Action.CategoryItemClicked -> intent { onClickCategory(this@HandbookPharmacyListViewModel, action) }
            is Action.PharmacyItemClicked -> intent { onClickPharmacy(action) }
            is Action.SearchTextChanged -> intent { onSearchTextChanged(action, this@HandbookPharmacyListViewModel) }
        }
    }

    companion object {
        /**
         * If the root id is absent, construction throws IllegalArgumentException; an absent
         * pharmacy category id only leaves categoryId null.
         */
        const val ARG_ROOT_CATEGORY_ID = "category_root_id"
        const val ARG_PHARMACY_CATEGORY_ID = "category_pharmacy_id"
    }
}
