/*
 * Loads a post and builds the header rows shown above its comments. With no active user it only
 * clears the refreshing flag and stops. Otherwise it marks the state refreshing, hands refreshPost
 * to an intent, then collects the post's flow from the repository, skipping nulls and repeats of
 * an equal post. On each emission it maps the post into header rows, writes them into the state
 * with the guest and commenting flags, and narrows openKeyboardOnStart.
 */
package fitness.online.app.activity.main.fragment.feed.post

import fitness.online.app.R
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.recycler.data.commondelegateitems.TitleDelegateItem
import fitness.online.app.util.viewbinding.AdapterDelegateItem
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.orbitmvi.orbit.syntax.Syntax

/**
 * Using as head of target group of comments
 */
internal suspend fun Syntax<ViewState, SideEffect>.observePostHeader(model: PostViewModel) {
    // The user id is needed to map the post item, so without it no headers can be built.
    val activeUserId = model.activeUserRepository.getActiveUser()?.userId
    if (activeUserId == null) {
        reduce { state.copy(isRefreshing = false) }
        return
    }
    reduce { state.copy(isRefreshing = true) }
    // refreshPost goes to model.intent inside a lambda instead of being called directly here,
    // before observing starts.
    model.intent(true) {
        refreshPost(model)
    }
    model.postRepository.get().observePostById(model.postId)
        .filterNotNull()
        .distinctUntilChanged()
        .onEach { post ->
            val isAllowedToComment = post.isAllowedToComment
            // lastCommentId gets the post author's user id; onCommentMenuClicked checks it against
            // the active user to tell whether the post is the user's own.
            model.lastCommentId = post.userId
            val isGuest = model.guestAccountFlagRepository.getIsGuestAccount()

            val list = mutableListOf<AdapterDelegateItem>()
            // The post's own item comes first in the headers, followed by the Comments title row.
            list += with(model.feedUiMapper.get()) { post.mapPostToDelegateItem(activeUserId, isGuest, true,) }
            list.add(
                TitleDelegateItem(
                    itemId = R.id.item_comments,
                    title = TextUi.Res(R.string.comments)
                )
            )
            reduce {
                state.copy(
                    isSubscribedOnEvents = post.lastActivityAt != null,
                    headers = list,
                    isGuestUser = isGuest,
                    isAllowedToComment = isAllowedToComment
                )
            }

            // Once false it stays false, so a later emission can't turn it back on; for a guest it
            // becomes false.
            model.openKeyboardOnStart =
                model.openKeyboardOnStart && isAllowedToComment && !isGuest
        }
        .collect()
}
