package fitness.online.app.recycler.drag

/** What a dragged row goes through: picked up, then dropped. */
sealed interface SwipeTouchEvent {
    data object DragStarted : SwipeTouchEvent
    data object DragEnded : SwipeTouchEvent
}
