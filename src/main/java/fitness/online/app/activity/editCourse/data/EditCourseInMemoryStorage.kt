package fitness.online.app.activity.editCourse.data

import fitness.online.app.activity.editCourse.domain.EditCourseDayState
import fitness.online.app.activity.editCourse.domain.EditCourseDomainState
import fitness.online.app.core.domain.model.training.day.TrainingDayWithExercises
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Holds the course being edited while the edit screen is open. Only the current name and the
 * current day list change; the initial values stay as loaded, so edits can be compared with them.
 * Every change is a no-op until a state has been set, and a day key that is not found changes
 * nothing.
 */
class EditCourseInMemoryStorage {

    private val state = MutableStateFlow<EditCourseDomainState?>(null)

    fun observeState(): StateFlow<EditCourseDomainState?> = state.asStateFlow()

    fun setState(domainState: EditCourseDomainState) {
        state.value = domainState
    }

    fun updateCourseName(courseName: String) {
        state.update { it?.copy(currentCourseName = courseName) }
    }

    /**
     * Moves the day to toIndex in the current list; the index is clamped to the list bounds.
     */
    fun moveDay(dayKey: String, toIndex: Int) {
        updateDays { days ->
            val fromIndex = days.indexOfFirst { it.key == dayKey }
            if (fromIndex < 0) return@updateDays days
            days.toMutableList().apply {
                val day = removeAt(fromIndex)
                add(toIndex.coerceIn(0, size), day)
            }
        }
    }

    /**
     * The copy is a local draft placed right after the original day.
     */
    fun copyDay(dayKey: String) {
        updateDays { days ->
            val index = days.indexOfFirst { it.key == dayKey }
            if (index < 0) return@updateDays days
            days.toMutableList().apply { add(index + 1, days[index].copyAsDraft()) }
        }
    }

    fun deleteDay(dayKey: String) {
        updateDays { days -> days.filterNot { it.key == dayKey } }
    }

    /**
     * The day keeps its key and position; only its content is replaced.
     */
    fun updateEditedDay(dayKey: String, dayWithExercises: TrainingDayWithExercises) {
        updateDays { days ->
            days.map { if (it.key == dayKey) it.copy(dayWithExercises = dayWithExercises) else it }
        }
    }

    fun appendCreatedDay(dayWithExercises: TrainingDayWithExercises) {
        updateDays { days -> days + EditCourseDayState(dayWithExercises) }
    }

    private fun updateDays(transform: (List<EditCourseDayState>) -> List<EditCourseDayState>) {
        state.update { it?.copy(currentDays = transform(it.currentDays)) }
    }
}
