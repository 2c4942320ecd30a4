/*
 * Packs a set of weekdays into a seven-bit integer, and turns such a mask back into a
 * FrequencyScheduleMatcher. getSchedule ORs together each day's bit from indexesMap. matcher keeps
 * the days whose bit is set and maps each to its position in CalendarUtil's day list.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import fitness.online.app.view.calendar.CalendarUtil

import java.time.DayOfWeek

import okhttp3.internal.toImmutableMap

object WeekDaySchedule {

    // Bit flag of each day of the week, Monday being the highest bit
    private val indexesMap: Map<DayOfWeek, Int> = hashMapOf(
        DayOfWeek.MONDAY to 64,
        DayOfWeek.TUESDAY to 32,
        DayOfWeek.WEDNESDAY to 16,
        DayOfWeek.THURSDAY to 8,
        DayOfWeek.FRIDAY to 4,
        DayOfWeek.SATURDAY to 2,
        DayOfWeek.SUNDAY to 1
    ).toImmutableMap()

    /**
     * Every DayOfWeek value has an entry, so a non-null day never reaches the throw.
     */
    fun getIndex(dayOfWeek: DayOfWeek): Int =
        indexesMap[dayOfWeek] ?: throw IllegalArgumentException()

    fun getSchedule(daysOfWeek: Array<DayOfWeek>): Int {
        var scheduleValue = 0
        daysOfWeek.forEach {
            // OR ignores duplicate days, and an empty array gives 0; for example, MONDAY and
            // FRIDAY give 64 or 4 = 68.
            scheduleValue = scheduleValue or getIndex(it)
        }
        return scheduleValue
    }

    fun matcher(schedule: Int): FrequencyScheduleMatcher {
        val job = CalendarUtil.getDaysOfWeek()
        // Bits above 64 are ignored, and the indexes follow the map's iteration order rather than
        // weekday order. For example, 68 keeps MONDAY and FRIDAY.
        val dayOfWeeks = indexesMap.filterValues { schedule and it != 0}.map { job.indexOf(it.key) }.toIntArray()
        return ArrayFrequencyMatcher(*dayOfWeeks)
    }
}
