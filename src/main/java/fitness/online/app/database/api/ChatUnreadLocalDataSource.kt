/*
 * Exposes three Flows of per-chat counts, each a map from a Long chat key to a Long count.
 */
package fitness.online.app.database.api

import kotlinx.coroutines.flow.Flow

interface ChatUnreadLocalDataSource {
    fun observeBaselineUnreadCountRangePassByChat(): Flow<Map<Long, Long>>
    fun observeBaselineUnreadCountFastPassByChat(): Flow<Map<Long, Long>>
    fun observeTailUnreadCountByChat(): Flow<Map<Long, Long>>
}
