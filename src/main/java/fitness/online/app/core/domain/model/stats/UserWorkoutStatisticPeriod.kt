/*
 * Groups statistic entries under the period type they cover.
 */
package fitness.online.app.core.domain.model.stats

data class UserWorkoutStatisticPeriod(val periodType: WorkoutStatisticPeriodType,
                                      val entries: List<UserWorkoutStatisticEntry>)
