/*
 * Backs the chat list screen with an Orbit MVI container whose ViewState holds the chat rows, the
 * quick-nav circles, the connection flag, an avatar reload counter and an optional options menu.
 * When the container is created, three long-running intents collect the interactor's chat,
 * server-connection and internet-validation flows into that state. dispatchAction turns each UI
 * Action into an intent that either reduces state or posts a Navigation or ViewEffect side effect.
 * A long click builds an options menu and stores it in state. Choosing an option launches one
 * intent that closes the menu and a second intent that carries out the option.
 */
package fitness.online.app.chat.ui.chatlist

import androidx.lifecycle.ViewModel
import fitness.online.app.R
import fitness.online.app.chat.domain.ChatListInteractor
import fitness.online.app.chat.ui.chatlist.model.ChatOptionUi
import fitness.online.app.chat.ui.chatlist.model.ChatOptionsMenuUi
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.data.domain.blocked_users.BlockedUsersInteractor
import fitness.online.app.data.repository.users.SystemUsersRegistry
import fitness.online.app.util.ActionLogger
import fitness.online.app.util.ResourcesFacade
import fitness.online.app.util.abuse.AbuseHelper
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import timber.log.Timber

class ChatListViewModel(
    val resources: ResourcesFacade,
    val chatListInteractor: ChatListInteractor,
    val blockedUsersInteractor: BlockedUsersInteractor,
    val chatListComposeUiMapper: ChatListComposeUiMapper,
    val systemUsersRegistry: SystemUsersRegistry,
) : ViewModel(), ContainerHost<ViewState, SideEffect> {

    /**
     * The initial state reads the connection flow's current value, so the first render already
     * shows the real status before the collecting intent below starts.
     */
    override val container: Container<ViewState, SideEffect> = container(
        initialState = ViewState(
            hasChatConnection = chatListInteractor.observeServerConnectionStatus().value
        ),
        onCreate = {
            intent(registerIdling = true) {
                // Every emission remaps the whole chat list. isChatsLoaded is only ever set to
                // true here and never reset, so it marks the first emission.
                chatListInteractor.observeChatsWithLatestMessages().collect { chats ->
                    val rows = chatListComposeUiMapper.mapToChatRows(chats)
                    // Rows and circles come from the same chats snapshot and land in one reduce,
                    // so they never show different chat lists.
                    val quickNavCircles = chatListComposeUiMapper.mapToQuickNavCircles(chats)
                    reduce {
                        state.copy(
                            chats = rows,
                            circles = quickNavCircles,
                            isChatsLoaded = true,
                        )
                    }
                }
            }
            intent(registerIdling = true) {
                // collect suspends until its flow ends, so each stream has its own intent and the
                // three streams run side by side.
                chatListInteractor.observeServerConnectionStatus().collect { connected ->
                    reduce {
                        state.copy(
                            hasChatConnection = connected,
                        )
                    }
                }
            }
            intent(registerIdling = true) {
                // Each change to true reloads the avatars that failed while offline;
                // distinctUntilChanged makes repeated true values reduce only once.
                chatListInteractor.observeInternetValidated()
                    .distinctUntilChanged()
                    .filter { it }
                    .collect {
                        reduce {
                            // For validated values true, true, false, true, distinctUntilChanged
                            // and the filter pass two trues, so the token goes 0 to 1 to 2.
                            state.copy(avatarReloadToken = state.avatarReloadToken + 1)
                        }
                    }
            }
        },
    )

    /**
     * Every action is logged before it is handled, including ones that later do nothing.
     */
    fun dispatchAction(action: Action) {
        ActionLogger.logDispatchAction(this, action)
        when (action) {
            is Action.OnChatRowClick -> intent {
                val userId = action.userId

                // An id that is neither a channel nor a special user opens the messages screen. An
                // id that matches either check opens the channel screen.
                if (!systemUsersRegistry.isChannel(userId) && !systemUsersRegistry.isSpecialUser(userId)) {
                    postSideEffect(
                        Navigation.OpenMessagesScreen(userId)
                    )

                } else {
                    postSideEffect(
                        Navigation.OpenChannelScreen(userId)
                    )
                }
            }

            is Action.OnChatRowLongClick -> {
                // The ids are read from the action before the intent starts, and the intent and
                // its error log use these copies.
                val userId = action.userId
                val chatId = action.chatId
                intent {
                    // Channels and special users have no options menu
                    if (systemUsersRegistry.isChannel(userId) || systemUsersRegistry.isSpecialUser(userId)) {
                        return@intent
                    }

                    // A failure in the guest-flag lookup or the blocked-flags lookup becomes a
                    // failed result, which is logged below.
                    val optionsResult = coRunCatching {
                        val isSelfSupport = chatListInteractor.guestAccountFlagRepository.getIsGuestAccount()
                        val isReadOnly = systemUsersRegistry.isSystemUser(userId)
                                || systemUsersRegistry.isSupportUser(userId)
                        // The blocked-flags lookup runs only for an account that is not a guest on
                        // a user who is not read-only. In every other case isBlocked is false, and
                        // neither block option is offered then.
                        val isBlocked = when {
                            isSelfSupport || isReadOnly -> false
                            else -> blockedUsersInteractor.getBlockedUserFlags(userId).blockIncomingMessages
                        }

                        // The list follows these rules. A regular blocked user gets PROFILE,
                        // COMPLAIN, ALLOW_MESSAGES, DELETE. On a guest account the same user gets
                        // PROFILE, COMPLAIN, DELETE. A system or support user gets only PROFILE.
                        // When neither guest nor read-only applies, exactly one of ALLOW_MESSAGES
                        // and BLOCK_MESSAGES appears.
                        buildList {
                            add(ChatOptionUi.PROFILE)

                            if (!isReadOnly) {
                                add(ChatOptionUi.COMPLAIN)
                            }

                            if (!isSelfSupport && !isReadOnly && isBlocked) {
                                add(ChatOptionUi.ALLOW_MESSAGES)
                            }

                            if (!isSelfSupport && !isReadOnly && !isBlocked) {
                                add(ChatOptionUi.BLOCK_MESSAGES)
                            }

                            if (!isReadOnly) {
                                add(ChatOptionUi.DELETE)
                            }
                        }
                    }.onFailure { throwable ->
                        Timber.e(throwable, "Error to build chat options for chatId = $chatId")
                    }

                    // If building the options fails, no menu is shown and the error is only
                    // logged, so the long click has no visible effect.
                    optionsResult.getOrNull()?.let {
                        // Any menu already in state is replaced, so at most one options menu is
                        // held at a time.
                        reduce {
                            state.copy(
                                optionsMenu = ChatOptionsMenuUi(
                                    userId = userId,
                                    chatId = chatId,
                                    options = it,
                                )
                            )
                        }
                    }
                }
            }

            is Action.OnChatOptionSelected -> {
                val userId = action.userId
                val chatId = action.chatId
                // Closing the shown menu is its own intent, launched before the
                // option's intent. The menu is closed whatever the option does and whether it
                // fails.
                intent {
                    reduce {
                        state.copy(optionsMenu = null)
                    }
                }
                // Each option runs in its own intent, separate from the intent that closes the
                // menu.
                when (action.option) {
                    ChatOptionUi.PROFILE -> intent {
                        postSideEffect(Navigation.OpenUserScreen(userId))
                    }
                    // The report list is posted as a side effect, not through optionsMenu, so
                    // dismissing it needs no dequeue.
                    ChatOptionUi.COMPLAIN -> intent {
                        postSideEffect(
                            ViewEffect.ShowChatReportList(
                                userId = userId,
                                reasons = AbuseHelper.chatReasons,
                            )
                        )
                    }
                    ChatOptionUi.ALLOW_MESSAGES -> intent {
                        // ALLOW_MESSAGES sends false and BLOCK_MESSAGES sends true. The same value
                        // appears in the failure log.
                        val isBlocked = false
                        coRunCatching {
                            blockedUsersInteractor.setIncomingMessagingBlock(userId, isBlocked)
                        }.onFailure { throwable ->
                            Timber.e(throwable, "Failed to update block status for userId = $userId, blocked = $isBlocked")
                            postSideEffect(ViewEffect.ShowError(throwable))
                        }
                    }
                    ChatOptionUi.BLOCK_MESSAGES -> intent {
                        val isBlocked = true
                        coRunCatching {
                            blockedUsersInteractor.setIncomingMessagingBlock(userId, isBlocked)
                        }.onFailure { throwable ->
                            Timber.e(throwable, "Failed to update block status for userId = $userId, blocked = $isBlocked")
                            postSideEffect(ViewEffect.ShowError(throwable))
                        }
                    }
                    ChatOptionUi.DELETE -> intent {
                        coRunCatching {
                            // Only a failure posts anything here. A successful removal posts no
                            // side effect and changes no state in this intent.
                            chatListInteractor.removeChat(chatId)
                        }.onFailure { throwable ->
                            Timber.e(throwable, "Error to remove chat (id = $chatId)")
                            postSideEffect(ViewEffect.ShowError(throwable))
                        }
                    }
                }
            }

            is Action.OnChatOptionsMenuDismiss -> intent {
                // This clears the menu the same way selecting an option does, but it launches no
                // other intent.
                reduce {
                    state.copy(optionsMenu = null)
                }
            }

            is Action.OnAbuseOptionSelected -> {
                val userId = action.userId
                val reason = action.reason
                intent {
                    val title = resources.getString(R.string.complain_title)
                    val message = resources.getString(reason.titleRes)
                    val reasonId = reason.reasonId
                    // The title is always the fixed complaint string. The message is the localized
                    // title of the chosen reason. The result decides between the error effect and
                    // the confirmation message.
                    chatListInteractor.reportChatAbuse(userId, title, message, reasonId)
                        .onFailure { throwable ->
                            Timber.e(throwable, "Failed to send abuse report. UserId = $userId, reason = $reason")
                            postSideEffect(ViewEffect.ShowError(throwable))
                        }.onSuccess {
                            postSideEffect(ViewEffect.ShowMessage(resources.getString(R.string.your_complain_sent)))
                        }
                }
            }

            is Action.OnFabClick -> intent {
                // Guest accounts get the login dialog instead of the participant picker.
                if (chatListInteractor.guestAccountFlagRepository.getIsGuestAccount()) {
                    postSideEffect(Navigation.ShowLoginDialog)
                } else {
                    postSideEffect(Navigation.OpenSelectParticipantScreen)
                }
            }

            is Action.ParticipantForNewChatSelected -> {
                val userId = action.userId
                intent {
                    // Unlike a row click, this does not check for channel or special-user ids and
                    // always opens the messages screen.
                    postSideEffect(Navigation.OpenMessagesScreen(userId))
                }
            }
        }
    }
}
