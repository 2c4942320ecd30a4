/*
 * Sends displayed markers to a chat companion through the remote data source and keeps failed ones
 * in pending storage per user id; new sends and retries share sendOrStorePending.
 */
package fitness.online.app.chat.data

import fitness.online.app.chat.data.storage.PendingDisplayedMarkerStorage
import fitness.online.app.core.extensions.coRunCatching
import timber.log.Timber

class DisplayedMarkerRepository(
    private val xmppMessagesRemoteDataSource: XmppMessagesRemoteDataSource,
    private val pendingDisplayedMarkerStorage: PendingDisplayedMarkerStorage,
) {

    /**
     * On success, drops the stored entry unless it is newer than externalId, so a marker saved in
     * the meantime is kept; on failure, saves externalId as the user's pending marker and logs a
     * warning.
     */
    private suspend fun sendOrStorePending(userId: Long, externalId: Long) {
        val result = coRunCatching { xmppMessagesRemoteDataSource.sendDisplayedMarker(userId, externalId) }
        result
            .onSuccess {
                pendingDisplayedMarkerStorage.removePendingIfNotNewer(userId, externalId)
            }
            .onFailure { cause ->
                pendingDisplayedMarkerStorage.savePendingByUserId(userId, externalId)
                Timber.w(
                    cause,
                    "Failed to send displayed marker for userId=$userId externalId=$externalId"
                )
            }
    }

    suspend fun retryPendingDisplayedMarkers() {
        // Works on a snapshot because each send may change the stored map.
        pendingDisplayedMarkerStorage.getAllPendingMapSnapshot().forEach { (userId, externalId) ->
            sendOrStorePending(userId, externalId)
        }
    }

    suspend fun sendDisplayedMarker(companionUserId: Long, displayedExternalId: Long) {
        val targetExternalId = pendingDisplayedMarkerStorage.getTargetExternalIdForSend(
            companionUserId,
            displayedExternalId,
        )
        sendOrStorePending(companionUserId, targetExternalId)
    }
}
