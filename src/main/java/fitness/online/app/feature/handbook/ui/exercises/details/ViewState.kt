/*
 * Immutable screen state that the view model replaces with copy; its defaults show until loading
 * succeeds.
 */
package fitness.online.app.feature.handbook.ui.exercises.details

import fitness.online.app.feature.handbook.ui.exercises.details.tabs.HandbookDetailsTab
import fitness.online.app.util.emptyString

data class ViewState(
    val toolbarTitle: String = emptyString(),
    val isTabsVisible: Boolean = true,
    val tabs: List<HandbookDetailsTab> = emptyList(),
    val isAllowEditing: Boolean = false,
    val isEditing: Boolean = false,
)
