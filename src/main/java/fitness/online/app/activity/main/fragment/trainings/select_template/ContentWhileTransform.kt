/*
 * Emits a Content state and returns true; any other state emits null and returns false.
 */
package fitness.online.app.activity.main.fragment.trainings.select_template

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ViewState.Content?>.emitContentOrStop(state: ViewState) =
    if (state is ViewState.Content) {
        emit(state)
        true
    } else {
        emit(null)
        false
    }
