/*
 * Marks the state as refreshing, then reloads the post within the same intent.
 */
package fitness.online.app.activity.main.fragment.feed.post

internal fun PostViewModel.refreshPostWithComments() = intent {
    reduce { state.copy(isRefreshing = true) }
    refreshPostAndHandleErrors(this)
}
