/*
 * Renders the channel screen by linking an Orbit view model to a toolbar and a paged post list.
 * ChannelScreen collects one-shot side effects and state from the view model. It turns navigation
 * effects into caller callbacks or URL opening, and turns the retry effect into a counter bump.
 * Content holds no state of its own: it lays out the sections and wraps each UI event in an Action
 * sent back to the view model.
 */
package fitness.online.app.chat.ui.channel

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import fitness.online.app.chat.ui.channel.model.ChannelPostListItemUi
import fitness.online.app.chat.ui.channel.sections.ChannelPostListSection
import fitness.online.app.chat.ui.channel.sections.ChannelToolbarSection
import fitness.online.app.util.IntentHelper
import kotlinx.coroutines.flow.Flow
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

@Composable
fun ChannelScreen(
    viewModel: ChannelViewModel,
    onClose: () -> Unit,
    onOpenUserProfile: (Long) -> Unit
) {
    // Incremented to make the post list retry loading
    val scrollToTopAndRefreshTrigger = remember { mutableIntStateOf(0) }
    // LocalActivity can be null when the composable is not hosted in an Activity, in which case an
    // OpenUrl effect does nothing.
    val activity = LocalActivity.current
    // The when covers every subtype of the sealed SideEffect, so adding a new effect type stops
    // compilation until it is handled here.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            Navigation.Close -> {
                onClose()
            }

            is Navigation.OpenUrl -> {
                activity?.let { IntentHelper.openUrl(effect.url, it) }
            }

            is Navigation.OpenUserProfile -> {
                onOpenUserProfile(effect.userId)
            }

            ViewEffect.RetryPagingDataLoading -> {
                // Each retry yields a new value (0, then 1, then 2) that reaches the list section
                // as count, so repeated retries are never equal to the previous value.
                scrollToTopAndRefreshTrigger.intValue++
            }
        }
    }
    val state by viewModel.collectAsState()

    Content(
        state = state,
        flow = viewModel.channelPostPagingFlow,
        scrollToTopAndRefreshTrigger = scrollToTopAndRefreshTrigger.intValue,
        onAction = remember(viewModel) { viewModel::dispatchAction }
    )
}

@Composable
fun Content(
    state: ViewState,
    flow: Flow<PagingData<ChannelPostListItemUi>>,
    scrollToTopAndRefreshTrigger: Int,
    onAction: (Action) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChannelToolbarSection(
            ui = state.toolbar,
            showBackButton = state.hasChatConnection,
            onBackClick = remember(onAction) { { onAction(Action.OnBackClick) } },
            onAvatarClick = remember(onAction) { { onAction(Action.OnAvatarClick) } },
        )

        ChannelPostListSection(
            modifier = Modifier.weight(1f),
            postPagingFlow = flow,
            count = scrollToTopAndRefreshTrigger,
            onVisibleBoundaryChanged = remember(onAction) {
                { result -> onAction(Action.OnVisibleBoundaryChanged(result)) }
            },
            onScrollToBottom = remember(onAction) { { onAction(Action.OnScrollToBottom) } },
            onActionUrlClick = remember(onAction) {
                { text -> onAction(Action.OnActionUrlClick(text)) }
            },
        )
    }
}
