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
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.GuestAccountFlagRepository
import fitness.online.app.util.extensions.getNonNull
import fitness.online.app.util.extensions.getNullable
import fitness.online.app.util.extensions.isConnectionError
import fitness.online.app.util.iconNotifications.NotificationCountersRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class FeedViewModel(
    private val uiMapper: FeedUiMapper,
    private val activeUserRepository: ActiveUserRepository,
    private val guestAccountFlagRepository: GuestAccountFlagRepository,
    private val postRepository: PostRepository,
    private val workerErrorNotifier: WorkerErrorNotifier,
    private val networkConnectionPendingAction: NetworkConnectionPendingAction,
    private val networkConnectionObserver: NetworkConnectionObserver,
    private val networkConnectionErrorStateHolder: NetworkConnectionErrorStateHolder,
    private val syncStorage: SyncStorage,
    private val notificationCountersRepository: NotificationCountersRepository,
    private val router: Router,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    companion object {
        const val ARG_TYPE = "type"
        const val ARG_USER_ID = "userId"
        const val ARG_SHOW_SCROLL_BUTTON = "showScrollButton"
    }

    private var isOwnFeed: Boolean = false

    /**
     * If the type argument is absent, the feed falls back to showing all posts.
     */
    private val feedType = savedStateHandle.getNonNull(ARG_TYPE, FeedType.ALL)

    private val userId = savedStateHandle.getNullable<Long>(ARG_USER_ID, null)

    private var connectionErrorPending = false

    /**
     * The screen starts in the refreshing state so that loading shows until the reload runs or the
     * no-user branch clears it.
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
            // Without an active user, the loading indicator is turned off and no worker-error
            // subscription or reload is started.
            val currentUser =
                activeUserRepository.getActiveUser()
                    ?: return@container reduce { state.copy(isRefreshing = false) }

            val currentUserId = currentUser.userId
            // This is only true when a user id argument was passed and it matches the active user,
            // so a missing argument means not own feed.
            isOwnFeed = userId != null && userId == currentUserId

            intent { subscribeOnWorkerErrors() }
            // This runs synchronously during container creation, before the reload intent is
            // queued for the same feed type.
            syncStorage.resetLastPostsSyncTime(feedType)
            intent { reloadUserFeed(currentUserId) }
        }

    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.CloseClicked -> intent { onCloseClicked() }
            Action.RefreshRequested -> intent { refreshPosts() }
            is Action.FavouriteClicked ->
                intent { onFavouriteClicked(action.postId, action.favourite) }
            is Action.DeleteClicked ->
                intent { onDeletePostClicked(action.postId) }
            is Action.ReactionClicked ->
                if (action.isLike) intent { onLikePostClicked(action.postId) }
                else intent { onDislikePostClicked(action.postId) }
            is Action.RetrySendPostClicked ->
                intent { retrySendPost(action.postId) }
            is Action.MenuClicked ->
                intent { onMenuClicked(action.postId) }
            is Action.ConnectLoadStateFlow -> {
                val flow = action.combinedLoadStatesFlow
                intent { retryOnConnectionRestored() }
                intent {
                    // The collector runs only while the UI is subscribed to the container and
                    // restarts on each resubscription; distinctUntilChanged drops repeated
                    // identical load-state snapshots.
                    repeatOnSubscription {
                        flow.distinctUntilChanged()
                            .collect { loadStates ->
                                val error = loadStates.refresh as? LoadState.Error
                                    ?: loadStates.append as? LoadState.Error
                                    ?: loadStates.prepend as? LoadState.Error
                                // Only one error is reported per snapshot, with refresh taking
                                // precedence over append, then prepend.
                                if (error?.error?.isConnectionError() == true) {
                                    // A pending explicit request always reports the error; otherwise the holder decides
                                    val shouldShow =
                                        connectionErrorPending ||
                                            networkConnectionErrorStateHolder.shouldShowMessage("feed_screen")
                                    // Cleared after any connection error, so a pending flag forces
                                    // at most one message.
                                    connectionErrorPending = false
                                    if (shouldShow) {
                                        postSideEffect(
                                            ViewEffect.ShowMessage(text = TextUi.Res(R.string.error_internet_connection))
                                        )
                                    } else {
                                        Timber.d("Skipping passive connection error message for feed")
                                    }
                                } else if (loadStates.refresh !is LoadState.Loading) {
                                    // The flag survives while refresh is still loading and is
                                    // dropped once a snapshot without a connection error arrives
                                    // outside a refresh.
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

    private fun confirmDeletePost(postId: Long) = intent {
        // On success no effect is posted; only a failure is logged and surfaced to the UI.
        postRepository.deletePost(postId).onFailure { error ->
            Timber.e(error, "Error on deleting post")
            postSideEffect(ViewEffect.ShowError(error))
        }
    }
}
