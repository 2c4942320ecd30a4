/*
 * User inputs from the filter screen; the activity passes each one to the view model through
 * dispatchAction.
 */
package fitness.online.app.feature.handbook.ui.exercises.filter

import fitness.online.app.view.tag.TagData

sealed interface Action {

	data object BackClicked : Action
	data object ClearClicked : Action
	data object SaveClicked : Action
	data class TagClicked(val tag: TagData, val isChecked: Boolean) : Action
}
