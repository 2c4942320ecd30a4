/*
 * Drives a screen where the user walks down a handbook category tree and picks one handbook item,
 * with a comment, for a course entry. The container's creation intent resolves the current
 * category, loads its subcategories and shows them as rows, or shows the delegate's handbook items
 * with the selection marked plus a comment row when there are none. dispatchAction turns user
 * actions into navigation side effects or state reductions. Saving hands the selected id and
 * comment to the lazily built delegate, then pops goBackOnSuccessDepth screens.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.Action
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.Navigation
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.SideEffect
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewEffect
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.ViewState
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.CourseHandbookCommentDelegateItem
import fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem.delegate.SelectCourseHandbookDelegateItem
import fitness.online.app.core.domain.model.training.course.CourseHandbookItem
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.feature.handbook.domain.HandbookRepository
import fitness.online.app.feature.handbook.domain.model.HandbookCategory
import fitness.online.app.feature.handbook.ui.common.HandbookCategoryUiMapper
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.emptyString
import fitness.online.app.util.extensions.require
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.blockingIntent
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class SelectCourseHandbookItemViewModel(
    savedStateHandle: SavedStateHandle,
    private val categoryMapper: HandbookCategoryUiMapper,
    private val handbookRepository: HandbookRepository,
    private val viewModelDelegateFactory: SelectCourseHandbookViewModelDelegateFactory,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {
    /**
     * Defaults to 1 when absent. Each category drill-down passes this value plus one, so saving
     * three levels deep (1, 2, 3) pops all three screens at once.
     */
    private val goBackOnSuccessDepth =
        savedStateHandle.get<Int>(ARG_GO_BACK_ON_SUCCESS_DEPTH) ?: 1
    /**
     * When null, the screen starts from the root category for the delegate's post type.
     */
    private val selectedCategoryId = savedStateHandle.get<Long>(ARG_SELECTED_CATEGORY_ID)
    /**
     * Read with require rather than get, so the screen is built around this item; its
     * selectedHandbookId and comment seed the initial state.
     */
    private val courseHandbookItem =
        savedStateHandle.require<CourseHandbookItem>(ARG_COURSE_HANDBOOK_ITEM)

    /**
     * Built on first use, which is inside the creation intent or a save, from the same
     * courseHandbookItem read above.
     */
    private val delegate by lazy {
        viewModelDelegateFactory.create(courseHandbookItem)
    }

    override val container = container<ViewState, SideEffect>(
        ViewState(
            isLoading = false,
            toolbarTitle = emptyString(),
            itemList = null,
            menuId = R.menu.empty_menu,
            selectedHandbookId = courseHandbookItem.selectedHandbookId,
            comment = courseHandbookItem.comment.orEmpty()
        )
    ) {
        // Runs as the container's creation intent. Until reduce, the state has no list, no title
        // and the empty menu.
        intent(registerIdling = true) {
            val currentCategory = getCurrentCategory()
            val categories = handbookRepository.getCategories(currentCategory.id)
            val isCategoriesEmpty = categories.isEmpty()
            // A level with subcategories offers no confirm action. A leaf level shows confirm, or
            // confirm_active once an item is already selected from the saved item.
            val optionsMenuRes = when {
                !isCategoriesEmpty -> R.menu.empty_menu
                state.selectedHandbookId == null -> R.menu.confirm
                else -> R.menu.confirm_active
            }
            // Non-empty categories are plain navigation rows. Only an empty level gets selectable
            // handbook items and the comment field.
            val handbookListContent = if (!isCategoriesEmpty) {
                categoryMapper.mapCategoriesToListItems(categories)
            } else {
                getSelectHandbooksContentUiItems(
                    currentCategoryId = currentCategory.id,
                    state = state,
                )
            }
            reduce {
                state.copy(
                    isLoading = false,
                    toolbarTitle = currentCategory.title,
                    menuId = optionsMenuRes,
                    itemList = handbookListContent,
                )
            }
        }
    }

    /**
     * Resolution order is the explicit category id, then the delegate's root category. If both
     * yield null, the creation intent fails with this exception.
     */
    private suspend fun getCurrentCategory(): HandbookCategory {
        return selectedCategoryId
            ?.let { handbookRepository.getCategory(it) }
            ?: handbookRepository.getRootCategory(delegate.handbookCategoryPostType)
            ?: throw IllegalArgumentException("No root category for ${delegate.handbookCategoryPostType}")
    }

    private suspend fun getSelectHandbooksContentUiItems(
        currentCategoryId: Long,
        state: ViewState,
    ): List<AdapterDelegateItem> {
        // The comment row is always appended after the handbook items, so it sits last in the
        // list.
        return delegate
            .getHandbookUiItems(currentCategoryId)
            .markSelected(selectedId = state.selectedHandbookId)
            .plus(
                CourseHandbookCommentDelegateItem(
                    "COMMENT_ITEM_ID",
                    state.comment,
                )
            )
    }

    /**
     * At most one SelectCourseHandbookDelegateItem ends up selected. A null selectedId clears
     * every row, and other item types pass through unchanged.
     */
    private fun List<AdapterDelegateItem>.markSelected(selectedId: Long?): List<AdapterDelegateItem> {
        return map { item ->
            when (item) {
                is SelectCourseHandbookDelegateItem -> item.copy(isSelected = selectedId != null && item.id == selectedId)
                else -> item
            }
        }
    }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            // Back pops only this screen, unlike a successful save, which pops the whole chain.
            Action.BackClicked -> intent(registerIdling = true) {
                postSideEffect(Navigation.GoBack(depth = 1))
            }
            is Action.CategoryItemClicked -> intent(registerIdling = true) {
                // The next level receives the incremented depth, so a later save unwinds to the
                // screen that opened the first level.
                postSideEffect(
                    Navigation.OpenCategoryItem(
                        categoryId = action.item.id,
                        goBackOnSuccessDepth = goBackOnSuccessDepth + 1,
                    )
                )
            }
            is Action.HandbookItemClicked -> intent(registerIdling = true) {
                postSideEffect(
                    Navigation.OpenHandbookItemDetails(handbookItemId = action.handbookItemId)
                )
            }
            is Action.HandbookItemSelected -> blockingIntent(registerIdling = true) {
                // The chosen row is marked in the list and the confirm action turns active.
                reduce {
                    // If the list has not loaded yet, itemList stays null but the id is still
                    // stored, and the creation intent later marks it.
                    state.copy(
                        selectedHandbookId = action.handbookItemId,
                        itemList = state.itemList?.markSelected(selectedId = action.handbookItemId),
                        menuId = R.menu.confirm_active,
                    )
                }
            }
            is Action.OnCommentTextChanged -> blockingIntent(registerIdling = true) {
                // Only the stored comment changes. The comment row in itemList keeps the text it
                // was built with, and save reads state.comment.
                reduce { state.copy(comment = action.comment) }
            }
            Action.OnSaveClicked -> intent(registerIdling = true) {
                // Ignores repeated save taps while a save is in progress.
                if (state.isLoading) return@intent

                reduce { state.copy(isLoading = true) }

                // A missing selection is turned into a failure, so it takes the same error path as
                // a failed delegate save: it is logged, an error is shown and loading is reset.
                coRunCatching {
                    state.selectedHandbookId ?: throw IllegalArgumentException("No handbook item selected")
                }.fold(
                    onSuccess = { selectedHandbookId ->
                        delegate.onSave(
                            handbookItemId = selectedHandbookId,
                            comment = state.comment,
                        )
                    },
                    onFailure = { Result.failure(it) },
                ).onSuccess {
                    // isLoading is left true on success, so further save taps stay blocked while
                    // the screen closes.
                    postSideEffect(
                        Navigation.GoBack(depth = goBackOnSuccessDepth)
                    )
                }.onFailure { ex ->
                    Timber.e(ex, "Failed to save selected handbook = ${state.selectedHandbookId}")
                    postSideEffect(ViewEffect.ShowError(throwable = ex))
                    // Re-enables saving so the user can retry after the error.
                    reduce { state.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * SavedStateHandle keys for this screen's arguments. Only the course handbook item is
     * mandatory.
     */
    companion object {
        const val ARG_GO_BACK_ON_SUCCESS_DEPTH = "go_back_on_success_depth"
        const val ARG_SELECTED_CATEGORY_ID = "selected_category_id"
        const val ARG_COURSE_HANDBOOK_ITEM = "course_handbook_item"
    }
}
