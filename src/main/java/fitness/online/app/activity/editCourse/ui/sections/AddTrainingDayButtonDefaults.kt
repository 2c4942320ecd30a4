/*
 * Fixed row height and label-to-icon spacing for the add-day button.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.ui.unit.dp

internal object AddTrainingDayButtonDefaults {
    val height = 56.dp
    val spacing = 16.dp
}
