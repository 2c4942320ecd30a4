package fitness.online.app.uiKit.utils.extensions.formatter

import java.time.LocalDate

/**
 * Date formatter that knows nothing about device locale but follows app locale provider.
 */
interface AppDateFormatter {

    /**
     * Formats [LocalDate] using [pattern].
     *
     * ### Pattern
     *
     * [pattern] - Java-style date pattern
     */
    fun formatDate(value: LocalDate, pattern: String): String

    companion object {
        /**
         * Two-digit day and month, four-digit year, joined by dots; padding keeps every result ten
         * characters.
         */
        const val DEFAULT_DATE_PATTERN = "dd.MM.yyyy"
    }
}
