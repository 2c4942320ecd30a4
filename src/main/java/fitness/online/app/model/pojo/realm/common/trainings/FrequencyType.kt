/*
 * Maps stored frequency codes to enum entries, each of whose matcher() builds a new
 * FrequencyScheduleMatcher on every call. fromValue picks the entry, and UNKNOWN reuses the
 * every-other-day matcher. Most entries pass a fixed list of ints to ArrayFrequencyMatcher, while
 * EVERY_OTHER_DAY works from positions in CalendarUtil.getDaysOfWeek() and from day distances.
 */
package fitness.online.app.model.pojo.realm.common.trainings

import fitness.online.app.view.calendar.CalendarUtil
import java.time.DayOfWeek
import java.time.LocalDate

@Suppress("unused")
enum class FrequencyType(val type: String) {
    UNKNOWN("unknown") {
        override fun matcher(): FrequencyScheduleMatcher = EVERY_OTHER_DAY.matcher()
    },
    TWO_TIMES_A_WEEK("two_times_a_week") {
        override fun matcher(): FrequencyScheduleMatcher = ArrayFrequencyMatcher(
            0,
            4
        )
    },
    THREE_TIMES_A_WEEK("three_times_a_week") {
        override fun matcher(): FrequencyScheduleMatcher = ArrayFrequencyMatcher(
            1,
            3,
            5
        )
    },
    FOUR_TIMES_A_WEEK("four_times_a_week") {
        override fun matcher(): FrequencyScheduleMatcher = ArrayFrequencyMatcher(
            0,
            2,
            4,
            6
        )
    },
    FIVE_TIMES_A_WEEK("five_times_a_week") {
        override fun matcher(): FrequencyScheduleMatcher = ArrayFrequencyMatcher(
            0,
            1,
            3,
            4,
            6
        )
    },
    SIX_TIMES_A_WEEK("six_times_a_week") {
        override fun matcher(): FrequencyScheduleMatcher = ArrayFrequencyMatcher(
            0,
            1,
            2,
            4,
            5,
            6
        )
    },
    EVERY_OTHER_DAY("every_other_day") {
        override fun matcher(): FrequencyScheduleMatcher = object : FrequencyScheduleMatcher {
            override val size: Int
                get() = Integer.MAX_VALUE

            // Counts the even positions below the day's position, so a day at position 3 counts 0
            // and 2 and gives 2. A day absent from the list has indexOf -1, so the loop never runs
            // and the result is 0.
            override fun getSizeBefore(dayOfWeek: DayOfWeek): Int {
                val indexOfDay = CalendarUtil.getDaysOfWeek().indexOf(dayOfWeek)
                var i = 0
                for (index in 0 until indexOfDay) {
                    if (index % 2 == 0) i++
                }
                return i
            }

            // True only when the days are zero or two apart by CalendarUtil.betweenDays, so one or
            // three days apart give false.
            override fun match(from: LocalDate, target: LocalDate): Boolean {
                val between = CalendarUtil.betweenDays(from, target)
                return between == 0L || between == 2L
            }

            // Days at even positions match, and an absent day gives -1 % 2 == -1, so it is false.
            override fun match(dayOfWeek: DayOfWeek): Boolean {
                return CalendarUtil.getDaysOfWeek().indexOf(dayOfWeek) % 2 == 0
            }
        }
    };

    abstract fun matcher(): FrequencyScheduleMatcher

    companion object {
        /**
         * A null or unmatched code gives UNKNOWN, never null.
         */
        @JvmStatic
        fun fromValue(value: String?): FrequencyType {
            return entries.firstOrNull { it.type == value } ?: UNKNOWN
        }
    }
}
