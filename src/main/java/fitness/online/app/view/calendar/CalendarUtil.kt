package fitness.online.app.view.calendar

import com.kizitonwose.calendarview.model.CalendarMonth
import fitness.online.app.util.locale.LocaleHelper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.time.temporal.WeekFields

/**
 * Calendar helpers in the app's locale. The month and week-day names are cached; the cache is
 * dropped (set to null) when the app's locale changes.
 */
object CalendarUtil {

    /** Stand-alone month names, January first. */
    @Volatile
    var cachedMonthNames: List<String>? = null

    /** Short week-day names in the order of [getDaysOfWeek]. */
    @Volatile
    var cachedWeekDayNames: List<String>? = null

    /**
     * The seven days of the week, starting with the first day of the week in the app's locale.
     */
    fun getDaysOfWeek(): List<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(LocaleHelper.getLocale()).firstDayOfWeek
        return List(DayOfWeek.entries.size) { firstDayOfWeek.plus(it.toLong()) }
    }

    /**
     * Whole days from [from] to [to]; negative when [to] is earlier.
     */
    fun betweenDays(from: LocalDate, to: LocalDate): Long = ChronoUnit.DAYS.between(from, to)

    fun getMonthNames(): List<String> = cachedMonthNames ?: run {
        val locale = LocaleHelper.getLocale()
        java.time.Month.entries.map { it.getDisplayName(TextStyle.FULL_STANDALONE, locale) }
            .also { cachedMonthNames = it }
    }

    fun getWeekDayNames(): List<String> = cachedWeekDayNames ?: run {
        val locale = LocaleHelper.getLocale()
        getDaysOfWeek().map { it.getDisplayName(TextStyle.SHORT_STANDALONE, locale) }
            .also { cachedWeekDayNames = it }
    }

    /**
     * The month's name followed by its year, e.g. "march 2024" (the case the locale gives).
     */
    fun getDisplayName(month: CalendarMonth): String =
        "${getMonthNames()[month.yearMonth.monthValue - 1]} ${month.yearMonth.year}"
}
