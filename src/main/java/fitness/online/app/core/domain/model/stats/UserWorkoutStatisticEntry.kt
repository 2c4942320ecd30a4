/*
 * One named share of workout statistics, given as a float percent.
 */
package fitness.online.app.core.domain.model.stats

data class UserWorkoutStatisticEntry(val name: String,
                                     val percent: Float)
