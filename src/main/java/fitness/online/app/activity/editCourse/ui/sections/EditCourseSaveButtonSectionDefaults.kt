/*
 * Padding for the save button; vertical reuses horizontal, so both equal 8dp.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.ui.unit.dp

internal object EditCourseSaveButtonSectionDefaults {
    val horizontalPadding = 8.dp
    val verticalPadding = horizontalPadding
}
