/*
 * Sets the toolbar title from the current category, which is the selected sport food category when
 * one is set, otherwise the root category.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.fetchTitle(
    model: HandbookSportFoodListViewModel
) {
    val currentCategoryId = model.sportFoodCategoryId ?: model.rootCategoryId
    // Throws IllegalArgumentException when the repository has no category for the chosen id.
    val category = requireNotNull(model.repository.getCategory(currentCategoryId)) {
        "Category must be passed, but was ${model.sportFoodCategoryId} ${model.rootCategoryId}"
    }
    reduce { state.copy(toolbarTitle = category.title) }
}
