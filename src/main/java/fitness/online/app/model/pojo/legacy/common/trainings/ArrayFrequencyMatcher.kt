/*
 * Matches a weekday when its position in daysOfWeek is one of the given indexes. The date form
 * checks only the target's weekday.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import java.time.DayOfWeek
import java.time.LocalDate

class ArrayFrequencyMatcher(
    private val daysOfWeek: Array<DayOfWeek>,
    private vararg val indexes: Int
) : FrequencyScheduleMatcher {

    override val size: Int
        get() = indexes.size

    override fun getSizeBefore(dayOfWeek: DayOfWeek): Int {
        val index = daysOfWeek.indexOf(dayOfWeek)
        // Counts the allowed positions before the day: with indexes 0 and 2 and the day at
        // position 3, this gives 2.
        return (0 until index).count { index ->
            indexes.contains(index)
        }
    }

    override fun match(dayOfWeek: DayOfWeek): Boolean {
        return indexes.contains(daysOfWeek.indexOf(dayOfWeek))
    }

    override fun match(from: LocalDate, target: LocalDate): Boolean {
        val dayOfWeek = target.dayOfWeek
        return match(dayOfWeek)
    }
}
