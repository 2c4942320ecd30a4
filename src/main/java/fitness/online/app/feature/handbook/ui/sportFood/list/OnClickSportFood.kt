/*
 * Opens the details screen of the clicked sport food item by its id.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.onClickSportFood(action: Action.SportFoodItemClicked) {
    postSideEffect(Navigation.OpenSportFoodDetails(action.item.id))
}
