/*
 * Drives the channel screen through an Orbit MVI container. It reads the channel id once from
 * saved state, exposes a paged flow of posts already mapped for the UI, and keeps a ViewState
 * holding the toolbar and a connection flag. On creation two intents start: one loads the toolbar
 * or closes the screen if none is found, and the other tracks the server connection while the view
 * is subscribed. User actions come in through dispatchAction, are logged, and become intents that
 * either post a side effect or call the messages interactor, whose failures are only logged.
 */
package fitness.online.app.chat.ui.channel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import fitness.online.app.chat.domain.ChatMessagesInteractor
import fitness.online.app.chat.domain.ChatStatusesInteractor
import fitness.online.app.chat.ui.channel.model.ChannelMessageUiMapper
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.model.ChannelToolbarUiMapper
import fitness.online.app.util.ActionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.plus
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class ChannelViewModel(
    savedStateHandle: SavedStateHandle,
    private val chatMessagesInteractor: ChatMessagesInteractor,
    private val chatStatusesInteractor: ChatStatusesInteractor,
    private val channelMessageUiMapper: ChannelMessageUiMapper,
    private val channelToolbarUiMapper: ChannelToolbarUiMapper,
) : ViewModel(),
    ContainerHost<ViewState, SideEffect> {

    /**
     * Read once at construction, and a missing argument throws, so the screen must be opened with
     * USER_ID_ARG set. The same id is passed as userId to the paging, toolbar, active-chat and
     * read-marking calls below.
     */
    private val channelId: Long = savedStateHandle[USER_ID_ARG] ?: throw IllegalArgumentException(
        "Missing required argument: $USER_ID_ARG"
    )

    /**
     * The upstream flow is built lazily on first collection. cachedIn keeps the mapped pages in
     * viewModelScope, so a UI that collects again, for example after rotation, gets the cached
     * pages instead of a fresh load. Mapping happens before caching, so the cache holds UI items.
     */
    val channelPostPagingFlow: Flow<PagingData<ChannelPostListItemUi>> =
        flow<PagingData<ChannelPostListItemUi>> {
            chatMessagesInteractor.getMessagesPagingData(
                userId = channelId,
            ).map { pagingData ->
                channelMessageUiMapper.mapPagingData(pagingData)
            }
            .let { emitAll(it) }
        }.cachedIn(viewModelScope + Dispatchers.Default)


    override val container: Container<ViewState, SideEffect> =
        container(
            initialState = ViewState(),
            onCreate = {
                // Load toolbar state (async)
                intent {
                    val toolbar = channelToolbarUiMapper.mapToolbar(
                        userId = channelId,
                    )

                    // A null toolbar ends the screen: Close is posted and the state keeps its
                    // initial toolbar.
                    if (toolbar == null) {
                        postSideEffect(Navigation.Close)
                        return@intent
                    }

                    reduce { state.copy(toolbar = toolbar) }
                }

                // Observe server connection status
                intent {
                    // Collection runs only while the view is subscribed and restarts when it
                    // subscribes again. collectLatest cancels an unfinished handler when a newer
                    // status arrives.
                    repeatOnSubscription {
                        chatStatusesInteractor.observeServerConnectionStatus().collectLatest { isConnected ->
                            reduce { state.copy(hasChatConnection = isConnected) }
                            // Every connected value, including the first one if it is true, asks
                            // the view to retry loading pages.
                            if (isConnected) {
                                // Retry paging data loading
                                postSideEffect(ViewEffect.RetryPagingDataLoading)
                            }
                        }
                    }
                }
            }
        )

    /**
     * Each branch launches its own intent, so these calls run asynchronously in the container and
     * can finish in any order relative to each other.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            Action.OnBackClick -> intent {
                // Close channel
                postSideEffect(Navigation.Close)
            }

            Action.OnAvatarClick -> intent {
                // Open user profile
                postSideEffect(Navigation.OpenUserProfile(channelId))
            }

            Action.OnScreenOpen -> intent {
                // A failed Result is only logged. Neither the state nor the view learns of it.
                chatMessagesInteractor.setActiveChat(userId = channelId)
                    .onFailure { t ->
                        Timber.e(t, "Failed to set active chat userId=$channelId")
                    }
            }

            Action.OnScreenClose -> intent {
                chatMessagesInteractor.setInactiveChat(userId = channelId)
                    .onFailure { t ->
                        Timber.e(t, "Failed to set inactive chat userId=$channelId")
                    }
            }

            Action.OnScrollToBottom -> intent {
                chatMessagesInteractor.markLatestIncomingAsRead(userId = channelId)
                    .onFailure { t ->
                        Timber.e(t, "Failed to mark latest incoming as read for userId=$channelId")
                    }
            }

            is Action.OnVisibleBoundaryChanged -> intent {
                val msg = action.message
                // This call takes the visible message itself rather than channelId.
                chatMessagesInteractor.onVisibleBoundaryChanged(msg)
                    .onFailure { t ->
                        Timber.e(t, "Failed to process visible boundary message: ${msg.id}")
                    }
            }

            is Action.OnActionUrlClick -> intent {
                postSideEffect(Navigation.OpenUrl(action.url))
            }
        }
    }

    companion object {
        /**
         * Key under which the channel id must be stored in the SavedStateHandle.
         */
        const val USER_ID_ARG = "ARG_USER_ID"
    }
}
