/*
 * Base type for Paging remote mediators that load ChatMessage history, keyed by Int.
 */
package fitness.online.app.chat.domain.repository

import androidx.paging.RemoteMediator
import fitness.online.app.core.domain.model.chat.ChatMessage

abstract class ChatMessageHistoryRemoteMediator :
    RemoteMediator<Int, ChatMessage>()
