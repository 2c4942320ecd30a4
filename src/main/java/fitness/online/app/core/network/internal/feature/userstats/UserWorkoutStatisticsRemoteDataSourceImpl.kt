package fitness.online.app.core.network.internal.feature.userstats

import fitness.online.app.core.domain.model.stats.UserWorkoutStatisticEntry
import fitness.online.app.core.domain.model.stats.UserWorkoutStatisticPeriod
import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.core.extensions.coRunCatching
import fitness.online.app.core.network.api.feature.userstats.UserWorkoutStatisticsRemoteDataSource

class UserWorkoutStatisticsRemoteDataSourceImpl(
    private val api: UserWorkoutStatisticsApi,
) : UserWorkoutStatisticsRemoteDataSource {

    override suspend fun fetchStatistics(userId: Long): Result<UserWorkoutStatistics> = coRunCatching {
        val response = api.getStatistics(userId)
        UserWorkoutStatistics(
            userId = userId,
            muscleGroupStats = response.muscleGroups.orEmpty().map(::toDomain),
            exerciseTypeStats = response.exerciseTypes.orEmpty().map(::toDomain),
        )
    }

    private fun toDomain(period: UserWorkoutStatisticsResponse.PeriodDto) = UserWorkoutStatisticPeriod(
        periodType = WorkoutStatisticPeriodType.fromStringValue(period.period),
        entries = period.entries.orEmpty().map { UserWorkoutStatisticEntry(it.name, it.percent) },
    )
}
