/*
 * Runs the sport food list screen as an Orbit container. On creation it starts two intents: one
 * loads the title and the other observes the filtered sport foods. UI actions, including taps
 * passed in through the item overloads of dispatchAction, are logged and each is handled in its
 * own intent. The category ids, the query flow, the current list type and the list job are
 * internal fields, so the handlers it passes itself to can read and update them.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fitness.online.app.data.domain.filter.DataFilterDelegate
import fitness.online.app.data.domain.filter.QueryFilterStrategy
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookSportFood
import fitness.online.app.feature.handbook.ui.common.HandbookCategoryUiMapper
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookGeneralDelegateItem
import fitness.online.app.feature.handbook.ui.sportFood.list.delegate.HandbookSportFoodDelegateItem
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.coroutines.DispatcherProvider
import fitness.online.app.util.emptyString
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * Sport food list: the sport food categories under the root category, or the sport foods of the
 * opened category (or of every category while a search query is typed).
 */
internal class HandbookSportFoodListViewModel(
    savedStateHandle: SavedStateHandle,
    internal val repository: HandbookRepository,
    internal val categoryMapper: HandbookCategoryUiMapper,
    internal val sportFoodMapper: HandbookSportFoodUiMapper,
    dispatcherProvider: DispatcherProvider,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    enum class ListType { CATEGORY, ELEMENT }

    /** Keys are the ones HandbookSportFoodListFragment.newInstance puts into the arguments. */
    internal val rootCategoryId: Long = savedStateHandle.get<Long>(ARG_ROOT_CATEGORY_ID)
        ?: throw IllegalArgumentException("Root category id must be passed")
    /**
     * Null when the argument is absent; it is passed to getSportFoods unchanged.
     */
    internal val sportFoodCategoryId: Long? = savedStateHandle.get<Long>(ARG_SPORT_FOOD_CATEGORY_ID)

    /**
     * Starts empty, like the initial query the filter below is given.
     */
    internal val searchQuery = MutableStateFlow(emptyString())
    internal var listType: ListType? = null
    internal var listJob: Job? = null

    /**
     * Loads through repository.getSportFoods(sportFoodCategoryId) and filters with
     * QueryFilterStrategy from an empty query; its work is bound to viewModelScope with the
     * injected dispatchers.
     */
    internal val filter = DataFilterDelegate(
        { repository.getSportFoods(sportFoodCategoryId) },
        QueryFilterStrategy<HandbookSportFood>(),
        emptyString(),
        viewModelScope,
        dispatcherProvider,
    )

    override val container: Container<ViewState, SideEffect> = container(ViewState()) {
        // registerIdling = true registers the title load with Orbit's idling resource, so UI tests
        // wait for it.
        intent(registerIdling = true) {
            fetchTitle(this@HandbookSportFoodListViewModel)
        }
        intent {
            observeFilter()
        }
    }

    /**
     * Every action, including those from the two overloads below, is logged first and then run as
     * its own intent.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.BackClicked -> intent { onClickBack() }
            is Action.CategoryItemClicked -> intent { onClickCategory(this@HandbookSportFoodListViewModel, action) }
            is Action.SportFoodItemClicked -> intent { onClickSportFood(action) }
            is Action.SearchTextChanged -> intent { onSearchTextChanged(action, this@HandbookSportFoodListViewModel) }
        }
    }

    /** The fragment hands the list delegates these references as their click callbacks. */
    fun dispatchAction(item: HandbookGeneralDelegateItem) = dispatchAction(Action.CategoryItemClicked(item))

    /**
     * Wraps a sport food row in SportFoodItemClicked and goes through the same logging path as the
     * other actions.
     */
    fun dispatchAction(item: HandbookSportFoodDelegateItem) = dispatchAction(Action.SportFoodItemClicked(item))

    companion object {
        // A missing root id throws IllegalArgumentException during construction; a missing sport
        // food category id only leaves sportFoodCategoryId null.
        const val ARG_ROOT_CATEGORY_ID = "category_root_id"
        const val ARG_SPORT_FOOD_CATEGORY_ID = "category_sport_food_id"
    }
}
