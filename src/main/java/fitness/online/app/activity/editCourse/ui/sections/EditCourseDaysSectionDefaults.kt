/*
 * Item spacing, plus key and content-type strings separating the add-day item from day items.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.ui.unit.dp

internal object EditCourseDaysSectionDefaults {
    val spacing = 8.dp

    const val ADD_DAY_ITEM_KEY = "add_day"
    const val ADD_DAY_ITEM_CONTENT_TYPE = "add_day"

    const val DAY_ITEM_CONTENT_TYPE = "day"
}
