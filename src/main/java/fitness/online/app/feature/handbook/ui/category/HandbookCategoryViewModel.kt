/*
 * Loads the handbook's root categories into screen state and turns category clicks into navigation
 * side effects. When the container is created, one intent fetches the categories, drops pharmacy
 * ones and caches the rest in categories. It then puts the ones that have images into the state. A
 * second intent asks the repository to sync the handbook. Clicks look up the cached category by
 * id, so they depend on that first load having finished.
 */
package fitness.online.app.feature.handbook.ui.category

import androidx.lifecycle.ViewModel
import fitness.online.app.core.domain.model.handbook.HandbookCategoryPostType
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.ui.common.delegate.HandbookBackgroundDelegateItem
import fitness.online.app.util.ActionLogger
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class HandbookCategoryViewModel(
    private val handbookRepository: HandbookRepository
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    override val container: Container<ViewState, SideEffect> = container<ViewState, SideEffect>(ViewState()) {
        intent(registerIdling = true) {
            // Pharmacy categories are not shown in the list
            val categories = handbookRepository.getCategories(null).filter {
                it.postType != HandbookCategoryPostType.PHARMACY
            }.also {
                categories = it
            }
            // Categories without a background photo are logged as errors and skipped, because each
            // item needs an image URL; five categories with one lacking a photo give four items.
            categories.mapNotNull {
                if (it.backgroundPhotoUrl == null) {
                    Timber.e(
                        IllegalStateException(
                            "HandbookCategoryViewModel: root category(it=${it.id}) without image"
                        )
                    )
                    return@mapNotNull null
                } else {
                    return@mapNotNull HandbookBackgroundDelegateItem(
                        id = it.id,
                        title = it.title,
                        imageUrl = it.backgroundPhotoUrl
                    )
                }
            }.also {
                reduce { ViewState(it) }
            }
        }
        // A separate intent that only triggers the repository sync and does not reduce state
        // itself.
        intent {
            handbookRepository.syncHandbook()
        }
    }

    private var categories = listOf<HandbookCategory>()

    /**
     * Logs each action, then routes it; the when over the sealed Action must cover every subtype.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.CategoryClicked -> onCategoryClicked(action.item)
        }
    }

    private fun onCategoryClicked(item: HandbookBackgroundDelegateItem) {
        blockingIntent {
            // An id missing from the cache throws, for example if an item is clicked before the
            // load intent has stored the categories.
            val category = categories.firstOrNull { it.id == item.id }
                ?: throw IllegalArgumentException("Category ${item.id} should exist, but was not found")
            postSideEffect(
                when (category.postType) {
                    HandbookCategoryPostType.PRODUCT -> Navigation.OpenProductCaloriesList(categoryId = category.id)
                    HandbookCategoryPostType.PHARMACY -> Navigation.OpenPharmacyList(categoryId = category.id)
                    HandbookCategoryPostType.EXERCISE -> Navigation.OpenExercisesList(
                        categoryId = category.id,
                        categoryTitle = category.title
                    )
                    HandbookCategoryPostType.FAQ -> Navigation.OpenFaqList(category.title)
                    HandbookCategoryPostType.SPORT_FOOD -> Navigation.OpenSportFoodList(categoryId = category.id)
                }
            )
        }
    }

    companion object {
        const val ARG_DIET_PRODUCT_ACTION = "diet_product_action"
    }
}
