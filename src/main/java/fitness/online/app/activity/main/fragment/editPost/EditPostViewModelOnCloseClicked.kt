/*
 * Closes the editor: a changed draft is saved if it has media or text, then the state is reduced
 * and a close navigation effect is posted.
 */
package fitness.online.app.activity.main.fragment.editPost

import fitness.online.app.core.domain.model.post.PostStatus
import org.orbitmvi.orbit.syntax.Syntax
import reducers.StateReducers

internal suspend fun EditPostViewModel.onCloseClicked(
    syntax: Syntax<ViewState, ViewEffect>
) {
    // Posts that are not drafts or have no unsaved changes are not saved; with no current post the
    // editor still closes.
    currentPost?.let { post ->
        if (post.status == PostStatus.DRAFT && hasUnsavedChanges) {
            // Drafts without media and text are not saved
            val emptyDraft = post.mediaAssets.isEmpty() && post.body.isNullOrBlank()
            if (!emptyDraft) {
                composePostInteractor.saveDraft(post)
            }
        }
    }

    syntax.reduce(
        StateReducers(27)
    )
    syntax.postSideEffect(Navigation.Close)
}
