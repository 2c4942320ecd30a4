package fitness.online.app.uiKit.utils.extensions.formatter

import java.time.LocalTime

/**
 * Time formatter that knows nothing about device locale but follows app locale provider.
 */
interface AppTimeFormatter {

    /**
     * Formats [LocalTime] in user-friendly format.
     */
    fun formatTime(value: LocalTime): String
}
