/*
 * Contract for syncing chat inbox state; both methods report success or failure through Result
 * rather than by throwing.
 */
package fitness.online.app.chat.domain.repository

interface ChatInboxRepository {
    suspend fun syncInboxState(): Result<Unit>
    /**
     * Creates inbox state for the companion only when none exists yet.
     */
    suspend fun createInboxStateForNewIncomingIfAbsent(
        companionUserId: Long,
        lastMessageExternalId: Long,
    ): Result<Unit>
}
