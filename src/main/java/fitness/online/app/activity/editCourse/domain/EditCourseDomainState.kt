/*
 * Holds the loaded and the current snapshots of the course being edited, and compares them to find
 * which stored days need saving.
 */
package fitness.online.app.activity.editCourse.domain

data class EditCourseDomainState(
    val courseId: Long,
    val isCourseNameEditable: Boolean,
    val initialCourseName: String,
    val currentCourseName: String,
    val initialDays: List<EditCourseDayState>,
    val currentDays: List<EditCourseDayState>
) {
    // Server-stored days that exist in both lists and whose content was changed.
    fun getContentChangedDays(): List<EditCourseDayState> {
        val initialDaysByKey = initialDays.associateBy(EditCourseDayState::key)
        return currentDays.filter { currentDay ->
            val initialDay = initialDaysByKey[currentDay.key] ?: return@filter false
            // The content check relies on the equals of the day-with-exercises value, so changes
            // that value's equality ignores go unnoticed.
            currentDay.dayWithExercises.day.id >= 0 &&
                currentDay.dayWithExercises != initialDay.dayWithExercises
        }
    }
}
