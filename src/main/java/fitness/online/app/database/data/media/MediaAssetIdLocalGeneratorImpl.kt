package fitness.online.app.database.data.media

import fitness.online.app.database.api.MediaAssetIdLocalGenerator
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MediaAssetIdLocalGeneratorImpl(
    private val mediaAssetDao: MediaAssetDao
) : MediaAssetIdLocalGenerator {
    /**
     * Serialises callers so two never receive the same id.
     */
    private val mutex = Mutex()
    private var lastDraftId: Long = 0

    // Draft ids are negative and always below both the last issued id and any stored id.
    override suspend fun generateDraftId(): Long = mutex.withLock {
        val minIdInDb = mediaAssetDao.getMinMediaAssetId() ?: 0L

        // Positive stored ids are ignored so drafts stay negative; e.g. stored minimum -5 and last
        // draft -2 give -6.
        val minId = minIdInDb
            .let { if (it < 0) it else 0L }

        val smallerId = minOf(lastDraftId, minId)

        val nextId = smallerId - 1

        lastDraftId = nextId
        nextId
    }
}
