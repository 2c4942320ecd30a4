/*
 * Converts between the nested domain statistics (two groups, each split into periods holding named
 * percentages) and a flat list of rows, each tagged with a group type and a period type. Writing
 * flattens the muscle periods first, then the exercise periods. Reading filters the rows by group
 * type and regroups each part by period type. A period with no entries produces no rows, so it
 * does not come back when the rows are read again.
 */
package fitness.online.app.database.data.userstats

import fitness.online.app.core.domain.model.stats.UserWorkoutStatisticEntry
import fitness.online.app.core.domain.model.stats.UserWorkoutStatisticPeriod
import fitness.online.app.core.domain.model.stats.UserWorkoutStatistics
import fitness.online.app.core.domain.model.stats.WorkoutStatisticPeriodType
import fitness.online.app.database.data.userstats.entites.UserWorkoutStatisticsEntity
import fitness.online.app.database.data.userstats.entites.WorkoutStatisticGroupType

class UserWorkoutStatisticsEntityMapper {
    /**
     * The user id comes from the parameter, not from the rows, so rows are not checked against it.
     */
    fun mapEntityToDomain(
        userId: Long,
        entities: List<UserWorkoutStatisticsEntity>
    ): UserWorkoutStatistics {
        return UserWorkoutStatistics(
            userId = userId,
            muscleGroupStats = groupByPeriod(entities.filter { it.groupType == WorkoutStatisticGroupType.MUSCLE }),
            exerciseTypeStats = groupByPeriod(entities.filter { it.groupType == WorkoutStatisticGroupType.EXERCISE })
        )
    }

    fun mapDomainToEntities(
        statistics: UserWorkoutStatistics
    ): List<UserWorkoutStatisticsEntity> {
        val userId = statistics.userId
        return periodsToEntities(
            groupId = userId,
            type = WorkoutStatisticGroupType.MUSCLE,
            periods = statistics.muscleGroupStats
        ) + periodsToEntities(
            groupId = userId,
            type = WorkoutStatisticGroupType.EXERCISE,
            periods = statistics.exerciseTypeStats
        )
    }

    private companion object {
        private fun groupByPeriod(list: List<UserWorkoutStatisticsEntity>): List<UserWorkoutStatisticPeriod> {
            // groupBy keeps the order in which each period type first appears, and keeps row order
            // inside each group. For example, rows with periods A, B, A give period A with two
            // entries, then period B with one.
            return list.groupBy(UserWorkoutStatisticsEntity::periodType)
                .map { (workoutStatisticPeriodType, userWorkoutStatisticsEntities) ->
                    UserWorkoutStatisticPeriod(
                        periodType = workoutStatisticPeriodType,
                        entries = userWorkoutStatisticsEntities.map {
                            // Only name and percent are carried into the entry; the row's user id,
                            // group type and period type are not stored in it.
                            UserWorkoutStatisticEntry(it.name, it.percent)
                        }
                    )
                }
        }

        private fun periodsToEntities(
            groupId: Long,
            type: WorkoutStatisticGroupType,
            periods: List<UserWorkoutStatisticPeriod>
        ): List<UserWorkoutStatisticsEntity> {
            // flatMap joins every period's rows into one list, in period order and then entry
            // order; a period with an empty entry list adds nothing.
            return periods.flatMap { period ->
                period.entries.map { entry ->
                    UserWorkoutStatisticsEntity(
                        userId = groupId,
                        groupType = type,
                        periodType = period.periodType,
                        name = entry.name,
                        percent = entry.percent
                    )
                }
            }
        }
    }
}
