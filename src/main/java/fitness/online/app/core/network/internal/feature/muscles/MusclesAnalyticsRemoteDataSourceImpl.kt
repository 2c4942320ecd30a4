/*
 * Fetches muscle involvement statistics and maps them to domain analytics. getMusclesAnalytics
 * first turns the request period into optional lower and upper ISO-8601 bounds with
 * resolveDateRange. It then calls MusclesApi and passes the response to MusclesAnalyticsApiMapper
 * inside coRunCatching.
 */
package fitness.online.app.core.network.internal.feature.muscles

import fitness.online.app.core.domain.model.analytics.MusclesAnalytics
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsPeriod
import fitness.online.app.core.domain.model.analytics.MusclesAnalyticsRequest
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.muscles.MusclesAnalyticsRemoteDataSource
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * Реализация удаленного источника аналитики мышц.
 * Преобразует период в ISO-даты и вызывает [MusclesApi].
 */
internal class MusclesAnalyticsRemoteDataSourceImpl(
    private val musclesApi: MusclesApi,
    private val mapper: MusclesAnalyticsApiMapper,
) : MusclesAnalyticsRemoteDataSource {

    override suspend fun getMusclesAnalytics(request: MusclesAnalyticsRequest): Result<MusclesAnalytics> {
        // This runs before coRunCatching, so an exception from resolveDateRange is thrown directly
        // from this method.
        val (createdAtGtIso, createdAtLtIso) = resolveDateRange(request.period)

        return coRunCatching {
            musclesApi.getMusclesAnalytics(
                workoutResultId = request.workoutResultId,
                createdAtGtIso = createdAtGtIso,
                createdAtLtIso = createdAtLtIso,
                courseId = request.courseId,
            ).let(mapper::mapToDomain)
        }
    }

    /**
     * Возвращает пару дат периода в ISO-формате.
     */
    private fun resolveDateRange(period: MusclesAnalyticsPeriod?): Pair<String?, String?> {
        // When there is no period, or the period is LAST_WORKOUT, neither date filter is set.
        if (period == null) return null to null
        if (period == MusclesAnalyticsPeriod.LAST_WORKOUT) return null to null

        val now = Instant.now()
        val startInstant = when (period) {
            // WEEK goes back 7 × 24 hours from now, and MONTH goes back a fixed 30 days rather
            // than a calendar month.
            MusclesAnalyticsPeriod.WEEK -> now.minus(7, ChronoUnit.DAYS)
            MusclesAnalyticsPeriod.MONTH -> now.minus(30, ChronoUnit.DAYS)
            // ALL_TIME keeps only the upper bound, so the pair becomes (null, now).
            MusclesAnalyticsPeriod.ALL_TIME -> null
            else -> error("Unknown period: $period")
        }

        // Instant.toString gives ISO-8601 in UTC, and a null start stays null.
        return startInstant?.toString() to now.toString()
    }
}
