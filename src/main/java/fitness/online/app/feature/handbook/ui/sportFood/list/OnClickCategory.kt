/*
 * Opens the clicked category as a new sport food list, passing the root category id along with the
 * clicked item's id.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onClickCategory(
    model: HandbookSportFoodListViewModel,
    action: Action.CategoryItemClicked) {
    postSideEffect(Navigation.OpenCategorySportFood(model.rootCategoryId, action.item.id))
}
