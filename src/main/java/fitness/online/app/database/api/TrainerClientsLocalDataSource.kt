/*
 * Paged cache of trainer clients, divided by a filter key string. replaceFirstPage and appendPage
 * store a page of clients together with its cursor state (nextBeforeId and endReached).
 * getRemoteKey later returns that state as a TrainerClientsRemoteKeySnapshot, and getPagingSource
 * feeds the cached rows to the Paging library.
 */
package fitness.online.app.database.api

import androidx.paging.PagingSource
import fitness.online.app.core.domain.model.trainer.clients.TrainerClient

interface TrainerClientsLocalDataSource {
    fun getPagingSource(filterKey: String): PagingSource<Int, TrainerClient>

    /**
     * Nullable, so callers must handle a filter key that has no stored cursor.
     */
    suspend fun getRemoteKey(filterKey: String): TrainerClientsRemoteKeySnapshot?

    suspend fun replaceFirstPage(
        filterKey: String,
        clients: List<TrainerClient>,
        nextBeforeId: Long?,
        endReached: Boolean,
    )

    suspend fun appendPage(
        filterKey: String,
        clients: List<TrainerClient>,
        nextBeforeId: Long?,
        endReached: Boolean,
    )

    /**
     * Removes one course from a single filter, while deleteByCourseId takes no filter key.
     */
    suspend fun removeFromFilter(filterKey: String, courseId: Long)

    suspend fun deleteByCourseId(courseId: Long)
}
