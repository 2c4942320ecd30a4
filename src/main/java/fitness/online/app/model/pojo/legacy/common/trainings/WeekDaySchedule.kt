/*
 * Packs a set of weekdays into a seven-bit mask, with Monday as the highest bit (64) down to
 * Sunday (1), and turns a mask back into positions within a given day array for a
 * FrequencyScheduleMatcher.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import java.time.DayOfWeek

object WeekDaySchedule {

    private val indexesMap: HashMap<DayOfWeek, Int> = hashMapOf(
        DayOfWeek.MONDAY to 0b1_00_00_00,
        DayOfWeek.TUESDAY to 0b0_10_00_00,
        DayOfWeek.WEDNESDAY to 0b0_01_00_00,
        DayOfWeek.THURSDAY to 0b0_00_10_00,
        DayOfWeek.FRIDAY to 0b0_00_01_00,
        DayOfWeek.SATURDAY to 0b0_00_00_00_1_0,
        DayOfWeek.SUNDAY to 0b0_00_00_00_0_1
    )

    fun getIndex(dayOfWeek: DayOfWeek): Int = indexesMap[dayOfWeek] ?: throw IllegalArgumentException()

    /**
     * Each day's bit is ORed in, so duplicates change nothing and an empty array gives 0; for
     * example, Monday and Friday give 64 or 4 = 68.
     */
    fun getSchedule(daysOfWeek: Array<DayOfWeek>): Int {
        var schedule = 0
        daysOfWeek.forEach {
            schedule = schedule or getIndex(it)
        }
        return schedule
    }

    /**
     * Each day whose bit is set becomes its index in daysOfWeek, or -1 if that day is absent from
     * the array.
     */
    fun matcher(schedule: Int, daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher =
        ArrayFrequencyMatcher(
            daysOfWeek,
            *indexesMap
                .filter { schedule and it.value != 0 }
                .map { daysOfWeek.indexOf(it.key) }
                .toIntArray()
        )
}
