package fitness.online.app.uiKit.components

/**
 * What a list screen shows instead of, or beside, its items: the first load still running
 * ([Initial]), nothing to show ([Empty]) or the items ([WithData]).
 */
sealed interface EmptyViewState {

    data object Initial : EmptyViewState

    data object Empty : EmptyViewState

    data object WithData : EmptyViewState
}
