/*
 * Loads the subcategories of a given category from the repository, maps them to list items and
 * replaces the displayed item list.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.fetchCategoriesList(
    model: HandbookSportFoodListViewModel,
    categoryId: Long) {
    val categories = model.repository.getCategories(categoryId)
    val list = model.categoryMapper.mapCategoriesToListItems(categories)
    reduce { state.copy(itemList = list) }
}
