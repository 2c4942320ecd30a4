/*
 * Shows the chat list screen. ChatListScreen reads the view model's Orbit state and sends each
 * click back to it as an Action. ChatListContent holds one LazyListState that both the
 * scroll-to-top effect and the list body use. The body shows nothing until chats have loaded, an
 * empty section when there are none, and otherwise a list with a circles header above the chat
 * rows. An options sheet appears above everything while the state holds a menu.
 */
package fitness.online.app.chat.ui.chatlist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fitness.online.app.chat.ui.chatlist.model.ChatRowUi
import fitness.online.app.chat.ui.chatlist.model.QuickNavCircleUi
import fitness.online.app.chat.ui.chatlist.sections.ChatListEmptySection
import fitness.online.app.chat.ui.chatlist.sections.ChatListOptionsBottomSheet
import fitness.online.app.chat.ui.chatlist.sections.QuickNavCirclesSection
import fitness.online.app.chat.ui.chatlist.sections.ChatListRowSection
import fitness.online.app.chat.ui.chatlist.sections.ChatListToolbarSection
import org.orbitmvi.orbit.compose.collectAsState

@Composable
fun ChatListScreen(viewModel: ChatListViewModel) {
    // collectAsState recomposes this screen on every new state, so each field below reflects the
    // latest emission.
    val state = viewModel.collectAsState().value
    val chats = state.chats
    val circles = state.circles
    val hasChatConnection = state.hasChatConnection
    val isChatsLoaded = state.isChatsLoaded
    val avatarReloadToken = state.avatarReloadToken

    ChatListContent(
        chats = chats,
        circles = circles,
        hasChatConnection = hasChatConnection,
        onChatClick = { viewModel.dispatchAction(Action.OnChatRowClick(it.userId)) },
        onChatLongClick = { viewModel.dispatchAction(Action.OnChatRowLongClick(it.userId, it.chatId)) },
        onCircleClick = { viewModel.dispatchAction(Action.OnChatRowClick(it.id)) },
        isChatsLoaded = isChatsLoaded,
        avatarReloadToken = avatarReloadToken,
    )

    // The sheet is shown only while optionsMenu is non-null. The selected option is sent with that
    // menu's userId and chatId, not those of any row.
    state.optionsMenu?.let { menu ->
        ChatListOptionsBottomSheet(
            menu = menu,
            onDismiss = { viewModel.dispatchAction(Action.OnChatOptionsMenuDismiss) },
            onOptionClick = { option -> viewModel.dispatchAction(Action.OnChatOptionSelected(option, menu.userId, menu.chatId)) },
        )
    }
}

@Composable
fun ChatListContent(
    chats: List<ChatRowUi>,
    circles: List<QuickNavCircleUi>,
    hasChatConnection: Boolean,
    isChatsLoaded: Boolean,
    avatarReloadToken: Int,
    modifier: Modifier = Modifier,
    onChatClick: (ChatRowUi) -> Unit,
    onChatLongClick: (ChatRowUi) -> Unit,
    onCircleClick: (QuickNavCircleUi) -> Unit,
) {
    // The list state is created here so that the effect and ChatListBody read and scroll the same
    // list.
    val listState = rememberLazyListState()
    ScrollToTopOnNewChatEffect(chats, listState)

    Column(modifier = modifier.fillMaxSize()) {
        ChatListToolbarSection(hasChatConnection)
        ChatListBody(
            chats = chats,
            circles = circles,
            isChatsLoaded = isChatsLoaded,
            avatarReloadToken = avatarReloadToken,
            listState = listState,
            onChatClick = onChatClick,
            onChatLongClick = onChatLongClick,
            onCircleClick = onCircleClick,
        )
    }
}

@Composable
fun ColumnScope.ChatListBody(
    chats: List<ChatRowUi>,
    circles: List<QuickNavCircleUi>,
    isChatsLoaded: Boolean,
    avatarReloadToken: Int,
    listState: LazyListState,
    onChatClick: (ChatRowUi) -> Unit,
    onChatLongClick: (ChatRowUi) -> Unit,
    onCircleClick: (QuickNavCircleUi) -> Unit,
) {
    when {
        // Before loading, a weighted Spacer fills the remaining height so the toolbar stays at the
        // top.
        !isChatsLoaded -> Spacer(Modifier.weight(1f))
        chats.isEmpty() -> ChatListEmptySection(Modifier.weight(1f))
        else -> LazyColumn(
            modifier = Modifier.weight(1f),
            state = listState,
            contentPadding = PaddingValues(bottom = ChatListDefaults.ListBottomPadding),
        ) {
            // The circles header is list index 0, so chat rows start at index 1.
            item {
                QuickNavCirclesSection(circles, avatarSize = avatarReloadToken, onCircleClick = onCircleClick)
            }
            // Keys must be unique, so two rows with the same chatId are not allowed in one list.
            items(items = chats, key = { it.chatId }) { row ->
                ChatListRowSection(
                    row = row,
                    avatarReloadToken = avatarReloadToken,
                    onClick = { onChatClick(row) },
                    onLongClick = { onChatLongClick(row) },
                )
            }
        }
    }
}

/**
 * Scrolls the list back to the top when a different chat becomes the first one,
 * but only if the user is already near the top of the list.
 */
@Composable
fun ScrollToTopOnNewChatEffect(chats: List<ChatRowUi>, listState: LazyListState) {
    // This value stays null until a first top chat is recorded, so the first list shown never
    // triggers a scroll.
    val lastTopChatId = remember { mutableStateOf<Long?>(null) }
    val topChatId = chats.firstOrNull()?.chatId
    // Because of the header item, index 3 means the third chat row is at the top.
    val isNearTop = listState.firstVisibleItemIndex <= 3

    // The effect reruns only when the top chat id changes. It uses isNearTop from that
    // composition. For example, if the top changes from 10 to 42 while index 2 is showing, the
    // list scrolls to 0.
    LaunchedEffect(topChatId) {
        val isNewTopChat = topChatId != null && topChatId != lastTopChatId.value
        if (isNewTopChat && lastTopChatId.value != null && isNearTop) {
            listState.scrollToItem(0)
        }
        // When the list empties, this resets to null, so the next top chat does not cause a
        // scroll.
        lastTopChatId.value = topChatId
    }
}
