/*
 * Caches muscles analytics under a hash string key; save, read and delete each work on one key,
 * and deleteAll clears every entry.
 */
package fitness.online.app.database.api

import fitness.online.app.core.domain.model.analytics.MusclesAnalytics

interface MusclesAnalyticsLocalDataSource {

    suspend fun saveAnalytics(keyHash: String, data: MusclesAnalytics)

    suspend fun getAnalytics(keyHash: String): MusclesAnalytics?

    suspend fun deleteByKey(keyHash: String)

    suspend fun deleteAll()
}
