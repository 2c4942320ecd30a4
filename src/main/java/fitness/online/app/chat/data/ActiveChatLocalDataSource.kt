/*
 * Holds the id of the currently open chat, or null, as a state flow that callers can set directly,
 * read or observe.
 */
package fitness.online.app.chat.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ActiveChatLocalDataSource {

    val activeChatIdFlow = MutableStateFlow<Long?>(null)
    val activeChatId: Long?
        get() = activeChatIdFlow.value

    fun observeActiveChatId(): Flow<Long?> {
        return activeChatIdFlow.asStateFlow()
    }
}
