/*
 * Resolves a schedule frequency string to an enum constant and builds a FrequencyScheduleMatcher
 * from it. fromValue picks the constant, then matcher(daysOfWeek) is called with the caller's
 * ordered week. The weekly types pass fixed index lists to ArrayFrequencyMatcher, and
 * EVERY_OTHER_DAY builds an inline matcher over positions in daysOfWeek.
 */
package fitness.online.app.model.pojo.legacy.common.trainings

import fitness.online.app.view.calendar.CalendarUtil

import java.time.DayOfWeek
import java.time.LocalDate

enum class FrequencyType (val type: String) {

    /**
     * UNKNOWN reuses the every-other-day matcher, and fromValue returns it for null or
     * unrecognised strings.
     */
    UNKNOWN("unknown") {
        override fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher =
            EVERY_OTHER_DAY.matcher(daysOfWeek)
    },
    TWO_TIMES_A_WEEK("two_times_a_week") {
        override fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher {
            return ArrayFrequencyMatcher(daysOfWeek, 0, 4)
        }
    },
    THREE_TIMES_A_WEEK("three_times_a_week") {
        override fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher =
            ArrayFrequencyMatcher(daysOfWeek, 1, 3, 5)
    },
    FOUR_TIMES_A_WEEK("four_times_a_week") {
        override fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher =
            ArrayFrequencyMatcher(daysOfWeek, 0, 2, 4, 6)
    },
    FIVE_TIMES_A_WEEK("five_times_a_week") {
        override fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher =
            ArrayFrequencyMatcher(daysOfWeek, 0, 1, 3, 4, 6)
    },
    SIX_TIMES_A_WEEK("six_times_a_week") {
        override fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher =
            ArrayFrequencyMatcher(daysOfWeek, 0, 1, 2, 4, 5, 6)
    },
    EVERY_OTHER_DAY("every_other_day") {
        override fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher {
            return object : FrequencyScheduleMatcher {

                override val size: Int
                    get() = Int.MAX_VALUE

                override fun getSizeBefore(dayOfWeek: DayOfWeek): Int {
                    // Counts the even positions before the day's index; for example, index 5
                    // counts 0, 2 and 4, giving 3. A day missing from the array gives -1, so the
                    // result is 0.
                    val max = daysOfWeek.indexOf(dayOfWeek)
                    var size = 0
                    for (i in 0 until max) {
                        if (i % 2 == 0) ++size
                    }
                    return size
                }

                /**
                 * A missing day gives -1, and -1 % 2 is -1 in Kotlin, so it never matches.
                 */
                override fun match(dayOfWeek: DayOfWeek): Boolean =
                    daysOfWeek.indexOf(dayOfWeek) % 2 == 0

                override fun match(from: LocalDate, target: LocalDate): Boolean {
                    val between : Long = CalendarUtil.betweenDays(from, target)
                    // Matches only when CalendarUtil.betweenDays reports 0 or 2.
                    return between == 0L || between == 2L
                }
            }
        }
    };

    abstract fun matcher(daysOfWeek: Array<DayOfWeek>): FrequencyScheduleMatcher

    companion object {

        @JvmStatic
        fun fromValue(value: String?): FrequencyType {
            for (type in values())
                if (type.type == value) return type
            return UNKNOWN
        }
    }
}
