/*
 * Navigation side effects of the list screen: open details, open a nested category, or go back.
 */
package fitness.online.app.feature.handbook.ui.sportFood.list

sealed interface Navigation : SideEffect {
    class OpenSportFoodDetails(val sportFoodId: Long) : Navigation
    class OpenCategorySportFood(val rootCategoryId: Long, val sportFoodCategoryId: Long) : Navigation
    data object GoBack : Navigation
}
