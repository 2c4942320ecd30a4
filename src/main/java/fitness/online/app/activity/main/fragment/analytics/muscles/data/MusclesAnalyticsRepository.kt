package fitness.online.app.activity.main.fragment.analytics.muscles.data

import fitness.online.app.core.domain.model.analytics.MusclesAnalytics
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsRequest
import fitness.online.app.core.network.api.feature.muscles.MusclesAnalyticsRemoteDataSource
import fitness.online.app.data.repository.CachePolicy
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.ConcurrentHashMap

/**
 * Muscle analytics from the server, with the last answer for each request kept in memory under
 * the key from [MusclesAnalyticsCacheKeyGenerator]. The muscle group selection is kept in
 * [MusclesAnalyticsStorage].
 */
class MusclesAnalyticsRepository(
    private val remoteDataSource: MusclesAnalyticsRemoteDataSource,
    private val storage: MusclesAnalyticsStorage,
    private val cacheKeyGenerator: MusclesAnalyticsCacheKeyGenerator,
) {

    enum class DataSource {
        NETWORK,
        CACHE,
        EMPTY,
    }

    data class FetchResult(
        val data: MusclesAnalytics,
        val source: DataSource,
    )

    private val cache = ConcurrentHashMap<String, MusclesAnalytics>()

    /**
     * With NETWORK_THEN_CACHE a failed request falls back to the cached answer for the same
     * request; without one the failure is thrown.
     */
    suspend fun getMusclesAnalytics(
        request: MusclesAnalyticsRequest,
        cachePolicy: CachePolicy,
    ): FetchResult {
        val cacheKey = cacheKeyGenerator.generateKeyHash(request)
        return when (cachePolicy) {
            CachePolicy.NETWORK_THEN_CACHE -> getNetworkAnalytics(request, cacheKey)
                .getOrElse { error ->
                    cache[cacheKey]
                        ?.let { FetchResult(data = it, source = DataSource.CACHE) }
                        ?: throw error
                }
        }
    }

    /**
     * A successful answer replaces the cached one for the key.
     */
    internal suspend fun fetchFromNetworkAndCache(
        request: MusclesAnalyticsRequest,
        cacheKey: String,
    ): Result<FetchResult> = remoteDataSource.getMusclesAnalytics(request)
        .map { analytics ->
            cache[cacheKey] = analytics
            FetchResult(data = analytics, source = DataSource.NETWORK)
        }

    fun clearAllCache() {
        cache.clear()
    }

    fun observeSelectedMuscleGroupIds(): Flow<Set<Int>?> =
        storage.observeSelectedMuscleGroupIds()

    fun saveSelectedMuscleGroupIds(muscleGroupIds: Set<Int>) {
        storage.setSelectedMuscleGroupIds(muscleGroupIds)
    }
}
