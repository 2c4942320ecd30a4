/*
 * Runs a handbook screen that lists either food product categories or calorie-bearing products,
 * using an Orbit MVI container for state and side effects. On creation the container loads the
 * toolbar title, fetches the first list and subscribes to the product-filter toggle, refetching on
 * each change. User input enters through dispatchAction, which either posts navigation effects or
 * edits the filter and refetches. Every list load goes through refetchData, which cancels the
 * previous load so only the newest filter's result is written to state.
 */
package fitness.online.app.feature.handbook.ui.calories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.handbook.product.DietProductAction
import fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesFilter
import fitness.online.app.feature.handbook.ui.calories.domain.HandbookProductCaloriesInteractor
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber
import kotlin.time.TimeSource

class HandbookProductCaloriesListViewModel(
    savedStateHandle: SavedStateHandle,
    private val mapper: HandbookProductCaloriesListUiMapper,
    private val handbookProductCaloriesInteractor: HandbookProductCaloriesInteractor,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * A required navigation argument: construction throws IllegalArgumentException if it is
     * missing. It is forwarded unchanged to category and product navigation.
     */
    private val dietProductAction: DietProductAction =
        savedStateHandle.get<DietProductAction>(ARG_DIET_PRODUCT_ACTION) ?: throw IllegalArgumentException(
            "DietProductAction is expected to be not null!"
        )

    private val categoryRootId: Long =
        savedStateHandle.get<Long>(ARG_CATEGORY_ROOT_ID) ?: throw IllegalArgumentException("products root category must be passed")

    /**
     * Optional. When null and no query or product filter is active, the screen shows the root's
     * categories instead of products.
     */
    private val productsCategoryId: Long? = savedStateHandle.get<Long>(ARG_PRODUCTS_CATEGORY_ID)

    /**
     * The screen starts in a loading state with an empty title and null items until the first load
     * reduces real values.
     */
    override val container: Container<ViewState, SideEffect> = container(
        ViewState(
            isLoading = true,
            toolbarTitle = "",
            items = null,
            menuId = R.menu.product,
            filter = HandbookProductCaloriesFilter(categoryId = productsCategoryId),
        )
    ) {
        // The title comes from the nested category when one was passed, otherwise from the root.
        // For example, a null productsCategoryId makes the title the root category's title.
        intent {
            (productsCategoryId ?: categoryRootId).let { categoryId ->
                handbookProductCaloriesInteractor.requireCategory(categoryId)
                    .let { category -> reduce { state.copy(toolbarTitle = category.title) } }
            }
        }
        intent { refetchData() }
        // This collect keeps its intent running while the flow emits. Each emission stores the
        // flag before refetching, so refetchData reads the updated filter.
        intent {
            handbookProductCaloriesInteractor.observeIsProductFilterEnabled()
                .collect { isEnabled ->
                    reduce { state.copy(filter = state.filter.copy(isProductFilterEnabled = isEnabled)) }
                    refetchData()
                }
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.BackClicked -> intent {
                // The product filters are disabled before the GoBack effect is posted.
                handbookProductCaloriesInteractor.disableProductFilters()
                postSideEffect(Navigation.GoBack)
            }
            is Action.FilterClicked -> intent { postSideEffect(Navigation.OpenFilter) }
            is Action.CategoryClicked -> intent {
                postSideEffect(
                    Navigation.OpenProductsCategory(
                        rootCategoryId = categoryRootId,
                        productsCategoryId = action.item.id,
                        dietProductAction = dietProductAction,
                    )
                )
            }
            is Action.ProductClicked -> blockingIntent {
                postSideEffect(Navigation.OpenProductDetails(action.item.id, dietProductAction))
            }
            is Action.SearchTextChanged -> blockingIntent {
                // Blank input is mapped to null, so clearing the box and typing spaces count as
                // the same "no query". With null already stored, the early return skips a refetch.
                val newQuery = action.query.takeIf { it.isNotBlank() }
                if (newQuery == state.filter.query) return@blockingIntent
                val filter = state.filter.copy(query = newQuery)
                reduce { state.copy(filter = filter) }
                refetchData()
            }
        }
    }

    /**
     * Holds only the most recent load job and is replaced on each refetchData call.
     */
    private var dataJob: Job? = null

    private fun refetchData() {
        // The old load is cancelled before a new one starts, so a slow earlier query cannot
        // overwrite the results of a newer one.
        dataJob?.cancel()
        dataJob = intent {
            reduce { state.copy(isLoading = true) }
            val filter = state.filter
            // Any active search, category or product filter shows products; otherwise the category list is shown.
            if (
                !filter.query.isNullOrBlank()
                || filter.categoryId != null
                || filter.isProductFilterEnabled
            ) {
                subIntent {
                    // The ensureActive check after mapping stops a cancelled job before it reduces
                    // stale products into state.
                    handbookProductCaloriesInteractor.getProducts(filter)
                        .let { products -> mapper.mapProducts(products, filter.query.orEmpty()) }
                        .let { products ->
                            currentCoroutineContext().ensureActive()
                            reduce { state.copy(isLoading = false, items = products) }
                        }
                    // The scroll effect is posted only after the new product list is in state.
                    postSideEffect(ViewEffect.ScrollListTop)
                }
            } else {
                subIntent {
                    val start = TimeSource.Monotonic.markNow()
                    // Categories without a backgroundPhotoUrl are logged and left out of the list.
                    // The logged duration covers both the fetch and the mapping.
                    handbookProductCaloriesInteractor.getCategories(categoryRootId)
                        .mapNotNull { category ->
                            category.takeIf { it.backgroundPhotoUrl != null }
                                ?.let { mapper.mapCategory(it) }
                                ?: run {
                                    Timber.w("products category id:${category.id} without image")
                                    null
                                }
                        }.also { Timber.d("operation took ${start.elapsedNow().inWholeMilliseconds}ms") }
                        .let { items ->
                            currentCoroutineContext().ensureActive()
                            reduce { state.copy(isLoading = false, items = items) }
                        }
                }
            }
        }
    }

    companion object {
        /**
         * These are the SavedStateHandle keys read by the property initializers above.
         */
        const val ARG_DIET_PRODUCT_ACTION = "diet_product_action"
        const val ARG_CATEGORY_ROOT_ID = "category_root_id"
        const val ARG_PRODUCTS_CATEGORY_ID = "products_category_id"
    }
}
