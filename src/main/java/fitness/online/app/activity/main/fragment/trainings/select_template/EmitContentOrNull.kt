package fitness.online.app.activity.main.fragment.trainings.select_template

import kotlinx.coroutines.flow.FlowCollector

// Emits the state while it is content; any other state emits null and stops the transform
internal suspend fun FlowCollector<ViewState.Content?>.emitContentOrNull(state: ViewState): Boolean {
    return if (state is ViewState.Content) {
        emit(state)
        true
    } else {
        // Null is emitted before stopping, so downstream sees that content ended.
        emit(null)
        false
    }
}
