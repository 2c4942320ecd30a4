package fitness.online.app.uiKit.components

import androidx.annotation.ColorInt

/**
 * One progress stats row: a title with a colored icon, a bar filled to [progressValue] percent and
 * the value as text. [formattedProgressValue] is shown as given, so it may differ from the bar
 * length; the colors are resolved color values, not resource ids.
 */
data class ProgressStatsModel(
    val title: String,
    val progressValue: Int,
    val formattedProgressValue: String,
    @ColorInt val mainIconColor: Int,
    @ColorInt val progressColor: Int,
)
