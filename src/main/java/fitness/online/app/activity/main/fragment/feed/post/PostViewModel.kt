/*
 * Backs the post screen with an Orbit container whose state starts empty and whose start-up work
 * is containerInit. Each user action enters through dispatchAction. Most are wrapped in an intent
 * and handed to handlers that take this view model, so they reach its repositories and mutable
 * fields (openKeyboardOnStart, pendingComment, lastCommentId) through its internal members. The
 * rest are passed straight to methods. refreshPost and the comment builders are shared helpers for
 * those handlers: the first works inside whichever intent calls it, and the builders make local
 * comments with fresh negative ids.
 */
package fitness.online.app.activity.main.fragment.feed.post

import android.content.res.Resources
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.Lazy
import fitness.online.app.activity.main.fragment.feed.FeedUiMapper
import fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier
import fitness.online.app.common.navigation.Router
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.core.domain.model.comment.Comment
import fitness.online.app.core.domain.model.comment.CommentStatus
import fitness.online.app.data.domain.blocked_users.BlockedUsersInteractor
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.feed.CommentsRepository
import fitness.online.app.model.api.feed.PostRepository
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.GuestAccountFlagRepository
import fitness.online.app.util.GuidGenerator
import fitness.online.app.util.extensions.getNonNull
import fitness.online.app.util.iconNotifications.NotificationCountersRepository
import java.time.Instant
import kotlinx.coroutines.coroutineScope
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * One post with its comments. The post header is observed from the start; comments are observed
 * only once the screen reports that its enter animation has finished.
 */
class PostViewModel(
    internal val postRepository: Lazy<PostRepository>,
    internal val commentsRepository: Lazy<CommentsRepository>,
    internal val activeUserRepository: ActiveUserRepository,
    internal val guestAccountFlagRepository: GuestAccountFlagRepository,
    internal val blockedUsersInteractor: Lazy<BlockedUsersInteractor>,
    internal val notificationCountersRepository: Lazy<NotificationCountersRepository>,
    internal val commentsUiMapper: Lazy<CommentsUiMapper>,
    internal val feedUiMapper: Lazy<FeedUiMapper>,
    internal val router: Lazy<Router>,
    internal val resources: Lazy<Resources>,
    internal val networkConnectionObserver: NetworkConnectionObserver,
    internal val workerErrorNotifier: WorkerErrorNotifier,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Fixed for the view model's lifetime, with 0 passed as the fallback if the argument is
     * absent. The refresh and every locally built comment are keyed on it.
     */
    internal val postId: Long = savedStateHandle.getNonNull(ARG_POST_ID, 0L)

    /**
     * Set from the arguments; cleared once the keyboard has been opened, or when the post turns
     * out not to accept comments from this user.
     */
    internal var openKeyboardOnStart: Boolean = savedStateHandle.getNonNull(ARG_OPEN_KEYBOARD, false)

    /**
     * The draft being typed, kept so each text change updates the same local comment.
     */
    internal var pendingComment: Comment? = null

    /**
     * Author id of the last observed post; null until the post has been observed.
     */
    internal var lastCommentId: Long? = null

    /**
     * Initial state before anything is loaded: no headers, no screen content, and every flag
     * false, so comments stay disallowed until a handler sets otherwise.
     */
    override val container: Container<ViewState, SideEffect> =
        container(
            ViewState(
                isRefreshing = false,
                headers = emptyList(),
                screenContent = null,
                isGuestUser = false,
                isAllowedToComment = false,
                isSubscribedOnEvents = false
            )
        ) {
            // Captures the Orbit Syntax receiver, because inside coroutineScope `this` becomes the
            // CoroutineScope.
            val syntax = this
            // coroutineScope suspends until every child launched by containerInit completes, and a
            // failure in one child cancels the others.
            coroutineScope { containerInit(this@PostViewModel, syntax) }
        }

    /**
     * Every action is logged first. Actions wrapped in intent run as Orbit intents. The others are
     * handed to methods called directly, outside any new intent created here.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.RefreshRequested -> refreshPostWithComments()
            Action.OnCommentsIconClicked -> intent { onCommentsIconClicked() }
            // Inside intent the receiver is the Syntax, so the view model is passed explicitly as
            // this@PostViewModel to the extension handlers.
            Action.OnMoreClicked -> intent { onMoreClicked(this@PostViewModel) }
            is Action.OnSubscribeClicked ->
                intent { onOnSubscribeClicked(this@PostViewModel, action.needToSubscribe) }
            is Action.SendMessageClicked -> onSendMessageClicked(action.messageText)
            is Action.MessageTextChanged -> intent { onMessageTextChanged(action.draftMessageText) }
            // Pulls the view model's launch-time effect checks into an intent. openKeyboardOnStart
            // is one of the fields such handlers can read and clear.
            Action.CheckLaunchEffects -> intent { checkLaunchEffects(this@PostViewModel) }
            Action.MessageBlockerClick -> intent { onMessageBlockerClick() }
            Action.OnMenuCreated -> intent { checkShowSubscribeTooltip() }
            // Comment observation starts here rather than in containerInit, so it waits for the
            // screen's signal.
            Action.EnterAnimationFinished ->
                intent { observeCommentsAfterEnterAnimation(this@PostViewModel) }

            is ActionComment.AbuseCommentClicked ->
                sendAbuseReportOnPostComment(action.commentId, action.reason)
            is ActionComment.BlockCommentingMyPosts ->
                intent { blockCommentingMyPost(this@PostViewModel, action.commentUserId) }
            is ActionComment.HideUserComments ->
                intent { hideUserComments(this@PostViewModel, action.commentUserId) }
            is ActionComment.DeleteCommentClicked ->
                intent { onDeleteCommentClicked(this@PostViewModel, action.commentId) }
            is ActionComment.OnCommentMenuClicked ->
                intent { onCommentMenuClicked(this@PostViewModel, action.authorId, action.commentId) }
            is ActionComment.OnRetrySendCommentClicked -> retrySendComment(action.commentId)

            is ActionPost.ReactionClicked ->
                if (action.isLike) intent { onLikePostClicked(this@PostViewModel, action.postId) }
                else intent { onDislikePostClicked(this@PostViewModel, action.postId) }
            is ActionPost.FavouriteClicked ->
                intent { onFavouriteClicked(this@PostViewModel, action.postId, action.isFavoriteChecked) }
            is ActionPost.AbusePostClicked -> sendAbuseReportOnPost(action.reason)
            is ActionPost.HideUsersPostsClicked ->
                intent { hideUserPostsAction(this@PostViewModel, action.postUserId) }
            is ActionPost.DeletePostClicked ->
                intent { onDeletePostClicked(this@PostViewModel, action.postId) }
        }
    }

    /**
     * Reloads the post from the server within the caller's intent; a failure is logged and shown,
     * and the refreshing indicator is cleared either way.
     */
    internal suspend fun refreshPost(syntax: Syntax<ViewState, SideEffect>) {
        // Only the failure branch acts here. The error is logged with the post id and then posted
        // as a ShowError effect through the caller's Syntax.
        postRepository.get().refreshPost(postId).onFailure {
            Timber.e(it, "Error on refreshing post $postId")
            syntax.postSideEffect(ViewEffect.ShowError(it))
        }
        // Runs after the failure branch, so on failure the error effect is posted before
        // isRefreshing drops to false.
        syntax.reduce { state.copy(isRefreshing = false) }
    }

    /**
     * A suspend entry point that hands this view model to hideUserPostsBody.
     */
    internal suspend fun hideUserPostsRequest(userId: Long) = hideUserPostsBody(this, userId)

    /**
     * A local comment of the active user on this post, with a fresh guid.
     */
    internal fun buildComment(id: Long, body: String, status: CommentStatus): Comment {
        // May be null. The userId then comes from requireActiveUserId, and the comment's user
        // field stays null.
        val user = activeUserRepository.activeUserCore
        // A fresh guid is drawn on every call, so two comments built with the same id still differ
        // by guid. updatedAt starts null and createdAt is the current instant.
        return Comment(
            id = id,
            guid = GuidGenerator.getGuid().toString(),
            postId = postId,
            updatedAt = null,
            userId = user?.userId ?: activeUserRepository.requireActiveUserId(),
            user = user,
            status = status,
            createdAt = Instant.now(),
            body = body
        )
    }

    /**
     * A comment ready for the sender: local ids are negative, one below the smallest stored one.
     */
    internal suspend fun sendNewComment(body: String): Comment {
        // Positive or missing minimum ids are treated as 0. For example, a stored minimum of -3
        // gives the new comment -4, while a stored minimum of 12, or none at all, gives -1. Each
        // new local id therefore sits below every negative id already stored.
        val minId = commentsRepository.get().getMinCommentId()?.takeIf { it < 0L } ?: 0L
        // Marked SENDING so the new comment starts out as not yet sent.
        return buildComment(minId - 1L, body, CommentStatus.SENDING)
    }

    /**
     * Argument keys. postId and openKeyboardOnStart above read the first two from the
     * SavedStateHandle.
     */
    companion object {
        const val ARG_POST_ID = "postId"
        const val ARG_OPEN_KEYBOARD = "openKeyboard"
        const val ARG_POSITION = "position"
    }
}
