/*
 * Runs a feed screen through an Orbit MVI container. When the container starts, it checks for an
 * active user, records whether the feed is that user's own, resets the posts sync time for the
 * feed type, then launches the worker-error and content handlers. dispatchAction runs every UI
 * action as an intent, mostly through handlers or helpers that receive this view model and read
 * its internal fields. Paging load states are watched for connection errors, and
 * connectionErrorPending decides whether the next error message is shown.
 */
package fitness.online.app.activity.main.fragment.feed

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.LoadState
import fitness.online.app.NetworkConnectionErrorStateHolder
import fitness.online.app.NetworkConnectionPendingAction
import fitness.online.app.R
import fitness.online.app.activity.main.fragment.feed.post.worker.WorkerErrorNotifier
import fitness.online.app.common.navigation.Router
import fitness.online.app.common.scrolling.ScrollToStartButtonState
import fitness.online.app.core.commonUiModels.TextUi
import fitness.online.app.core.connectivity.NetworkConnectionObserver
import fitness.online.app.data.local.SyncStorage
import fitness.online.app.data.repository.active_user.ActiveUserRepository
import fitness.online.app.model.api.feed.PostRepository
import fitness.online.app.recycler.holder.EmptyDataDelegateItem
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.GuestAccountFlagRepository
import fitness.online.app.util.extensions.getNonNull
import fitness.online.app.util.extensions.getNullable
import fitness.online.app.util.extensions.isConnectionError
import fitness.online.app.util.iconNotifications.NotificationCountersRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

/**
 * The internal dependencies are reachable by the handlers and helpers that receive this view
 * model; the two private ones are used only inside this class.
 */
class FeedViewModel(
    internal val uiMapper: FeedUiMapper,
    private val activeUserRepository: ActiveUserRepository,
    internal val guestAccountFlagRepository: GuestAccountFlagRepository,
    internal val postRepository: PostRepository,
    internal val workerErrorNotifier: WorkerErrorNotifier,
    internal val networkConnectionPendingAction: NetworkConnectionPendingAction,
    internal val networkConnectionObserver: NetworkConnectionObserver,
    private val networkConnectionErrorStateHolder: NetworkConnectionErrorStateHolder,
    internal val syncStorage: SyncStorage,
    internal val notificationCountersRepository: NotificationCountersRepository,
    internal val router: Router,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * Keys that feedType, userId and the scroll button option are read under from the saved state.
     */
    companion object {
        const val ARG_TYPE = "type"
        const val ARG_USER_ID = "userId"
        const val ARG_SHOW_SCROLL_BUTTON = "showScrollButton"
    }

    /**
     * Stays false until the container start sets it, and stays false if there is no active user;
     * reduce reads it to choose the users feed empty view.
     */
    internal var isOwnFeed: Boolean = false

    /**
     * A missing type argument falls back to FeedType.ALL.
     */
    internal val feedType = savedStateHandle.getNonNull(ARG_TYPE, FeedType.ALL)

    internal val userId = savedStateHandle.getNullable<Long>(ARG_USER_ID, null)

    /**
     * While true, the next connection error from paging is shown even if the state holder would
     * skip it; any connection error or any refresh that is not loading resets it.
     */
    internal var connectionErrorPending = false

    /**
     * The initial state shows the refresh indicator, so the container start must clear it when
     * there is no active user.
     */
    override val container: Container<ViewState, SideEffect> =
        container(
            ViewState(
                isRefreshing = true,
                fabState = ScrollToStartButtonState.ScrollOppositeDirection,
                emptyViewState = null,
                screenContent = null,
            )
        ) {
            // With no active user, only the refreshing flag is turned off, and neither the worker
            // errors nor the content handler are started.
            val currentUser =
                activeUserRepository.activeUser
                    ?: return@container reduce { state.copy(isRefreshing = false) }

            val currentUserId = currentUser.userId
            // For example, userId 42 with current user 42 gives true; a null userId or 7 versus 42
            // gives false.
            isOwnFeed = userId != null && userId == currentUserId

            intent { subscribeOnWorkerErrors(this) }
            // The reset is called directly, so it happens before the content handler's intent is
            // launched.
            syncStorage.resetLastPostsSyncTime(feedType)
            intent { ContainerHandler(this@FeedViewModel, currentUserId)(this) }
        }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.CloseClicked -> intent { CloseClickedHandler()(this) }
            Action.RefreshRequested -> intent { refreshPosts(this@FeedViewModel) }
            is Action.FavouriteClicked ->
                intent { FavouriteClickedHandler(this@FeedViewModel, action.postId, action.favourite)(this) }
            is Action.DeleteClicked ->
                intent { DeletePostClickedHandler(this@FeedViewModel, action.postId)() }
            is Action.ReactionClicked ->
                if (action.isLike) intent { onLikePostClicked(this@FeedViewModel, action.postId) }
                else intent { DislikePostClickedHandler(this@FeedViewModel, action.postId)(this) }
            is Action.RetrySendPostClicked ->
                intent { retrySendPost(this@FeedViewModel, action.postId) }
            is Action.MenuClicked ->
                intent { onMenuClicked(this@FeedViewModel, action.postId) }
            is Action.ConnectLoadStateFlow -> {
                // The flow is read from the action once, so the collecting intent keeps that flow
                // even after later actions.
                val flow = action.combinedLoadStatesFlow
                intent { retryOnConnectionRestored(this@FeedViewModel) }
                intent {
                    // Collection runs only while the container has subscribers and starts again on
                    // each new subscription.
                    repeatOnSubscription {
                        // Repeated identical load states are dropped, so one error does not post
                        // the message twice.
                        flow.distinctUntilChanged()
                            .collect { loadStates ->
                                val error = loadStates.refresh as? LoadState.Error
                                    ?: loadStates.append as? LoadState.Error
                                    ?: loadStates.prepend as? LoadState.Error
                                // Refresh errors are checked first, then append, then prepend, so
                                // with refresh and append both failing only the refresh error is
                                // tested; errors that are not connection errors post nothing here.
                                if (error?.error?.isConnectionError() == true) {
                                    // A pending explicit request always reports the error; otherwise the holder decides
                                    val shouldShow =
                                        connectionErrorPending ||
                                            networkConnectionErrorStateHolder.shouldShowMessage("feed_screen")
                                    // The flag is cleared whether or not the message is shown, so
                                    // a pending request reports at most one error.
                                    connectionErrorPending = false
                                    if (shouldShow) {
                                        postSideEffect(
                                            ViewEffect.ShowMessage(message = TextUi.Res(R.string.error_internet_connection))
                                        )
                                    } else {
                                        Timber.d("Skipping passive connection error message for feed")
                                    }
                                } else if (loadStates.refresh !is LoadState.Loading) {
                                    connectionErrorPending = false
                                }
                            }
                    }
                }
            }
            is Action.ScrollButtonStateChanged ->
                intent {
                    scrollButtonStateChanged(action.buttonState)
                }
        }
    }

    /**
     * Only a failure produces an effect here: the error is logged and shown. A successful delete
     * posts nothing from this method.
     */
    internal fun confirmDeletePost(postId: Long) = intent {
        postRepository.deletePost(postId).onFailure { error ->
            Timber.e(error, "Error on deleting post")
            postSideEffect(ViewEffect.ShowError(error))
        }
    }

    /**
     * Sets the empty view for this feed type; users feeds tell the owner's empty feed from another
     * user's.
     */
    internal fun reduce(context: IntentContext<ViewState>): ViewState {
        // ALL and USERS_FEED share this feed background, while FAVORITE and NEW_COMMENTS use their
        // own images.
        val emptyViewStateResId: Int = R.drawable.ic_bg_feed
        val emptyDataDelegateItem: EmptyDataDelegateItem =
            when (feedType) {
                FeedType.ALL -> EmptyDataDelegateItem(R.string.empty_feed, null, emptyViewStateResId)
                FeedType.FAVORITE -> EmptyDataDelegateItem(R.string.empty_favorite, null, R.drawable.ic_bg_bookmark)
                FeedType.NEW_COMMENTS -> EmptyDataDelegateItem(R.string.empty_new_comments, null, R.drawable.ic_bg_messages)
                // The owner's item passes the text as the first argument and another user's as the
                // second; both then get imageRes replaced with the shared feed background.
                FeedType.USERS_FEED ->
                    (if (isOwnFeed) EmptyDataDelegateItem(R.string.empty_current_user_feed)
                    else EmptyDataDelegateItem(null, R.string.empty_user_feed))
                        .let { item ->
                            item.copy(imageRes = emptyViewStateResId)
                        }
            }
        // Only emptyViewState changes; the new state is returned, not applied, so the caller has
        // to reduce with it.
        return context.state.copy(emptyViewState = emptyDataDelegateItem)
    }
}
