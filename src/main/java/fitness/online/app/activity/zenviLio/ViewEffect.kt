/*
 * Defines one-off effects for the screen: error display, data refresh, and delivering a result.
 */
package fitness.online.app.activity.zenviLio

sealed interface ViewEffect : SideEffect {

	data class ShowError(val error: Throwable) : ViewEffect

	data object RefreshData : ViewEffect

	data class SetResultWithResult(val result: MyTrainingCoursesActivityResult) : ViewEffect
}
