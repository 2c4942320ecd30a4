/*
 * Builds the request that opens the day editor, either for a new day added after the current ones
 * or for an existing day found by its key. It returns null when the key matches no current day.
 */
package fitness.online.app.activity.editCourse.ui

import fitness.online.app.activity.editCourse.domain.EditCourseDayState
import fitness.online.app.activity.editCourse.domain.EditCourseDomainState
import fitness.online.app.activity.main.fragment.trainings.exercises.dayExercise.contract.OpenDayEditorRequest

class OpenDayEditorRequestFactory {

    fun create(
        state: EditCourseDomainState,
        dayKey: String?,
    ): OpenDayEditorRequest? {
        // No key means a new day: with three current days it gets number 4 and a fresh local key.
        return if (dayKey == null) {
            OpenDayEditorRequest(
                courseId = state.courseId,
                dayNumber = state.currentDays.size + 1,
                initialDayWithExercises = null,
                requestKey = EditCourseDayState.createLocalKey()
            )
        } else {
            val dayIndex = getDayIndex(
                days = state.currentDays,
                dayKey = dayKey,
            )
            val dayState = dayIndex
                ?.let { state.currentDays[it] }
            // The found day keeps its own key as the request key, and its number is its position
            // plus one.
            dayIndex?.let {
                OpenDayEditorRequest(
                    courseId = state.courseId,
                    dayNumber = dayIndex + 1,
                    initialDayWithExercises = dayState?.dayWithExercises,
                    requestKey = dayKey,
                )
            }
        }
    }

    @Suppress("Wrapping")
    private fun getDayIndex(
        days: List<EditCourseDayState>,
        dayKey: String,
    ): Int? {
        val index = days.indexOfFirst { it.key == dayKey }
        // indexOfFirst gives -1 when nothing matches, which becomes null here.
        return index.takeIf { it >= 0 }
    }
}
