/*
 * Immutable screen state that reducers replace through copy. The defaults describe the initial
 * screen: categories shown, no selection, inactive icons and empty text.
 */
package fitness.online.app.feature.handbook.ui.exercises.list

import fitness.online.app.util.emptyString
import fitness.online.app.util.viewbinding.AdapterDelegateItem

data class ViewState(
    val toolbarTitle: String = emptyString(),
    val items: List<AdapterDelegateItem>? = null,
    val searchQuery: String = emptyString(),
    val isFilterIconActive: Boolean = false,
    val isFavoriteIconActive: Boolean = false,
    val viewSelectState: ViewSelectState = ViewSelectState.Disabled,
    val listState: HandbookExerciseListState = HandbookExerciseListState.ShowingCategories,
)
