/*
 * One user's per-period workout statistics, grouped by muscle group and by exercise type.
 */
package fitness.online.app.core.domain.model.stats

data class UserWorkoutStatistics(val userId: Long,
                                 val muscleGroupStats: List<UserWorkoutStatisticPeriod>,
                                 val exerciseTypeStats: List<UserWorkoutStatisticPeriod>)
