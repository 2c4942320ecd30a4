/*
 * Records an outgoing displayed marker in local storage only when the companion is listed in the
 * system users registry. Any failure during that step is logged and not passed to the caller.
 */
package fitness.online.app.chat.data

import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.database.api.ChatMessageMarkersLocalDataSource
import timber.log.Timber

/**
 * Применяет исходящий `<displayed>`-маркер только в авто-читаемых чатах.
 *
 * Принимает готовый `externalId`. Ошибки только логируются.
 */
class AutoReadMarkerApplier(
    private val autoReadChatDetector: AutoReadChatDetector,
    private val chatMessageMarkersLocalDataSource: ChatMessageMarkersLocalDataSource,
) {
    suspend fun applyIfNeeded(chatId: Long, companionUserId: Long, externalId: Long) {
        // For an ordinary companion the method returns before touching storage, so no automatic
        // marker is written.
        if (!autoReadChatDetector.systemUsersRegistry.isSystemUser(companionUserId)) return
        coRunCatching {
            // The chatId and externalId are passed through unchanged, so the caller must already
            // have resolved the message's externalId.
            chatMessageMarkersLocalDataSource.handleOutgoingDisplayed(chatId, externalId)
        }.onFailure {
            Timber.e(
                it,
                "Failed to apply auto-read marker for chatId=$chatId externalId=$externalId"
            )
        }
    }
}
