/*
 * Navigation side effects: opening a category or an item's details, and going back by a given
 * depth.
 */
package fitness.online.app.activity.main.fragment.trainings.selectCourseHandbookItem

sealed interface Navigation : SideEffect {
    data class OpenCategoryItem(val categoryId: Long, val goBackOnSuccessDepth: Int) : Navigation
    data class OpenHandbookItemDetails(val handbookItemId: Long) : Navigation

    data class GoBack(val depth: Int) : Navigation
}
