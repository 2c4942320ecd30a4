package fitness.online.app.util

import fitness.online.app.App
import fitness.online.app.R
import fitness.online.app.util.locale.LocaleHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shared date formats and helpers. The SimpleDateFormat instances are not thread-safe; callers
 * format under the DateUtils class lock.
 */
object DateUtils {

    /**
     * The date form the server takes and returns, e.g. "2024-03-05".
     */
    private const val SERVER_DATE_PATTERN = "yyyy-MM-dd"

    /**
     * Date forms that social profiles and older records use, tried in this order.
     */
    private val PARSE_DATE_PATTERNS = listOf(
        SERVER_DATE_PATTERN,
        "MM/dd/yyyy",
        "dd.MM.yyyy",
        "d.M.yyyy",
    )

    @JvmStatic
    val dateFormat = SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US)

    @JvmStatic
    val dateFilterTimeServerFormat = SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US)

    /**
     * Month and year in the app locale; replaced whenever the app locale changes.
     */
    @JvmStatic
    var defaultFormat = SimpleDateFormat("LLLL yyyy", Locale.getDefault())

    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Tries each known date form; returns null when none matches.
     */
    @JvmStatic
    fun parseDate(date: String): Date? {
        for (pattern in PARSE_DATE_PATTERNS) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { isLenient = false }
            try {
                return format.parse(date) ?: continue
            } catch (e: ParseException) {
                // next pattern
            }
        }
        return null
    }

    @JvmStatic
    fun formatApi(date: Date): String = synchronized(DateUtils::class.java) {
        dateFormat.format(date)
    }

    /**
     * Takes an ISO date-time with offset or zone (as ZonedDateTime.toString() gives) and formats
     * its own calendar day with the weekday, e.g. "Tuesday, 5 March".
     */
    @JvmStatic
    fun toFriendlyDateWithDayOfWeek(dateTime: String): String =
        ZonedDateTime.parse(dateTime)
            .toLocalDate()
            .format(DateTimeFormatter.ofPattern("EEEE, d MMMM", LocaleHelper.getLocale()))
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(LocaleHelper.getLocale()) else it.toString() }

    /**
     * Day and month in the app locale and the device zone, e.g. "5 March"; the year is added for
     * other years than the current one, and the time ("5 March, 14:07") when [withTime] is set.
     */
    @JvmStatic
    fun format(withTime: Boolean, instant: Instant): String {
        val locale = LocaleHelper.getLocale()
        val dateTime = instant.atZone(ZoneId.systemDefault())
        val datePattern = if (dateTime.year == ZonedDateTime.now(dateTime.zone).year) "d MMMM" else "d MMMM yyyy"
        val pattern = if (withTime) "$datePattern, HH:mm" else datePattern
        return dateTime.format(DateTimeFormatter.ofPattern(pattern, locale))
    }

    /**
     * The calendar day of [date], as [format] gives it without the time ("5 March", or
     * "5 March 2023" for other years).
     */
    @JvmStatic
    fun formatDate(date: Date): String = format(false, date.toInstant())

    /** The day of a chat's date header. */
    fun formatChatDayOnly(date: Date): String = formatDate(date)

    /** The time of a chat message. */
    fun formatChatTimeOnly(date: Date): String = formatTime(date)

    /**
     * The time of day of [date] in the device zone, e.g. "14:07".
     */
    @JvmStatic
    fun formatTime(date: Date): String =
        date.toInstant().atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm", LocaleHelper.getLocale()))

    @JvmStatic
    fun isSameDay(first: Date, second: Date): Boolean {
        val firstCalendar = Calendar.getInstance().apply { time = first }
        val secondCalendar = Calendar.getInstance().apply { time = second }
        return firstCalendar.get(Calendar.ERA) == secondCalendar.get(Calendar.ERA) &&
            firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR) &&
            firstCalendar.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR)
    }

    @JvmStatic
    fun isToday(date: Date): Boolean = isSameDay(date, Date())

    /**
     * [timeMillis] in the app locale and the device zone, in a two-letter style: the first letter
     * is the date style and the second the time style (S short, M medium, L long, F full, - none).
     * "L-" gives the long date only ("March 5, 2024"), "-S" the short time only ("14:07").
     */
    @JvmStatic
    fun toFriendlyLocaleDate(timeMillis: Long, style: String): String {
        fun formatStyle(letter: Char?): FormatStyle? = when (letter) {
            'S' -> FormatStyle.SHORT
            'M' -> FormatStyle.MEDIUM
            'L' -> FormatStyle.LONG
            'F' -> FormatStyle.FULL
            else -> null
        }
        val dateStyle = formatStyle(style.getOrNull(0))
        val timeStyle = formatStyle(style.getOrNull(1))
        val formatter = when {
            dateStyle != null && timeStyle != null -> DateTimeFormatter.ofLocalizedDateTime(dateStyle, timeStyle)
            dateStyle != null -> DateTimeFormatter.ofLocalizedDate(dateStyle)
            timeStyle != null -> DateTimeFormatter.ofLocalizedTime(timeStyle)
            else -> throw IllegalArgumentException("Style '$style' names neither a date nor a time")
        }
        return Instant.ofEpochMilli(timeMillis)
            .atZone(ZoneId.systemDefault())
            .format(formatter.withLocale(LocaleHelper.getLocale()))
    }

    /**
     * A duration in whole seconds as a clock: "1:02:05" from an hour on, otherwise "2:05".
     */
    @JvmStatic
    fun formatSeconds(seconds: Int): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) formatHoursMinutesSeconds(hours.toLong(), minutes.toLong(), secs.toLong())
        else formatMinutesSeconds(minutes.toLong(), secs.toLong())
    }

    /** "1:02:05" for 1 h, 2 min and 5 s. */
    @JvmStatic
    fun formatHoursMinutesSeconds(hours: Long, minutes: Long, seconds: Long): String =
        String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)

    /** "2:05" for 2 min and 5 s. */
    @JvmStatic
    fun formatMinutesSeconds(minutes: Long, seconds: Long): String =
        String.format(Locale.US, "%d:%02d", minutes, seconds)

    /**
     * A count of minutes or days left, as shown under the "available minutes / days" labels: the
     * number in the app locale (the label names the unit).
     */
    @JvmStatic
    fun formatMinutes(minutes: Int): String = StringUtils.getNumberString(minutes.toLong())

    /** Hours with their unit, "6 h": the support bot's limit puts the minutes after it. */
    @JvmStatic
    fun formatHours(hours: Int): String =
        StringUtils.getNumberString(hours.toLong()) + " " + App.getContext().getString(R.string.lbl_hour)

    @JvmStatic
    fun getMinutesString(minutes: Int): String = formatMinutes(minutes)

    @JvmStatic
    fun getHoursString(hours: Int): String = formatHours(hours)

    @JvmStatic
    fun getDaysString(days: Int): String = StringUtils.getNumberString(days.toLong())

    @JvmStatic
    fun getMonthsString(months: Int): String = StringUtils.getNumberString(months.toLong())
}
