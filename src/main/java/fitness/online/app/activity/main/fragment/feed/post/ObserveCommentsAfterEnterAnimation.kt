/*
 * Restores the saved draft comment, then streams the post's paged comments, mapped to delegate
 * items, into Orbit state for as long as the calling coroutine runs.
 */
package fitness.online.app.activity.main.fragment.feed.post

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.syntax.Syntax

internal suspend fun Syntax<ViewState, SideEffect>.observeCommentsAfterEnterAnimation(
    model: PostViewModel,
) {
    val postId = model.postId
    val repo = model.commentsRepository.get()
    // Without an active user, no draft is restored and no comments are loaded.
    val userId = model.activeUserRepository.getActiveUser()?.userId ?: return
    val guest = model.guestAccountFlagRepository.getIsGuestAccount()
    val draft = repo.getPostDraftComment(postId)
    model.pendingComment = draft
    // Guests get an empty message field, but the draft still goes into pendingComment.
    postSideEffect(
        ViewEffect.MessageSet(
            if (guest) "" else draft?.body.orEmpty()
        )
    )
    val isUserComment = model.postRepository.get().isUsersPost(postId, userId)
    // cachedIn keeps loaded pages across re-collection; collect() suspends here until the flow
    // ends or the coroutine is cancelled.
    model.commentsRepository.get().observeComments(
        postId = postId,
        isUsersPost = isUserComment,
    ).map { pagingData ->
        pagingData.map(model.commentsUiMapper.get()::mapCommentsToDelegateItem)
    }
        .cachedIn(model.viewModelScope + Dispatchers.Default)
        .onEach { reduce { state.copy(screenContent = it, isGuestUser = guest) } }
        .collect()
}
