/*
 * Builds a chat history remote mediator configured by the given history loading parameters.
 */
package fitness.online.app.chat.domain.repository

import fitness.online.app.chat.data.MediatorHistoryLoadingParams

interface ChatMessageHistoryRemoteMediatorFactory {
    fun createRemoteMediator(
        params: MediatorHistoryLoadingParams,
    ): ChatMessageHistoryRemoteMediator
}
