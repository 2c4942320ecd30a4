/*
 * Large and small spacing values for the course name section.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.ui.unit.dp

internal object EditCourseNameSectionDefaults {
    val spacingLarge = 12.dp
    val spacingSmall = 8.dp
}
